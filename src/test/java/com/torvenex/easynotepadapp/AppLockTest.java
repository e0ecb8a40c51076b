/*
 * Exercises the app's password lock end to end: setting a password with a security question,
 * logging in by password or biometrics, recovering through the question, and MainActivity asking
 * for the login at start and again after the background. A host key store is installed before each
 * test for the encrypted preferences, which hold the password hash and the answer, while the
 * question index and the logged-in flag sit in the default preferences. Tests drive each activity
 * through its fields and read results from toasts, started intents, result codes and stored
 * preferences.
 */
package com.torvenex.easynotepadapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import app.security.HashUtil;
import app.security.HostKeyStoreProvider;
import app.security.PasswordHelper;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void installKeyStore() {
        // Runs before every test so PasswordHelper's encrypted preferences have a key store to
        // use.
        HostKeyStoreProvider.install();
    }

    /** Fills in NewPasswordActivity and confirms; returns the screen. */
    private NewPasswordActivity setPassword(String password, String confirmation, int radioId, String answer) {
        NewPasswordActivity activity = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        activity.passwordField.setText(password);
        activity.confirmField.setText(confirmation);
        // radioId picks the security question; its position is what gets stored, as radio_two
        // storing 1 and radio_three showing entry 2 below bear out.
        activity.findViewById(radioId).performClick();
        activity.answerField.setText(answer);
        // The confirm click both checks the fields and saves them; bad input leaves a toast
        // instead.
        activity.findViewById(R.id.button_new_password_confirm).performClick();
        return activity;
    }

    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.passwordField.setText(password);
        activity.passwordConfirmButton.performClick();
        return activity;
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingPasswordStoresHashQuestionAndAnswer() throws Exception {
        NewPasswordActivity activity = setPassword("1234", "1234", R.id.radio_two, "Rex");

        // Only the hash of the password is stored, equal to HashUtil's output for the same text.
        assertEquals(HashUtil.hash("1234"), PasswordHelper.getPassword(context));
        // The answer is kept as typed, inside the encrypted preferences, under its own key.
        assertEquals("Rex", PasswordHelper.getEncryptedPrefs(context).getString("shared_prefs_answer", null));
        assertEquals(1, defaults.getInt("shared_prefs_question", -1));
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torvenex.easynotepadapp.MainActivity", back.getComponent().getClassName());
        assertTrue(back.hasExtra("return_clear"));
    }

    @Test
    public void newPasswordRefusesEmptyOrMismatchedFields() throws Exception {
        setPassword("1234", "1234", R.id.radio_one, "");
        assertEquals(context.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        setPassword("1234", "4321", R.id.radio_one, "Rex");
        assertEquals(context.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt saved anything: the stored password is still empty.
        assertEquals("", PasswordHelper.getPassword(context));
    }

    @Test
    public void backingOutWithoutPasswordTurnsTheSettingOff() {
        // The setting is on but no password was saved, the state that backing out must undo.
        defaults.edit().putBoolean("setting_password_enable", true).apply();
        NewPasswordActivity activity = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();

        activity.onBackPressed();

        assertFalse(defaults.getBoolean("setting_password_enable", true));
        assertEquals(context.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertEquals("com.torvenex.easynotepadapp.MainActivity", startedClass(activity));
    }

    @Test
    public void rightPasswordLogsInAndWrongOneIsRefused() {
        setPassword("1234", "1234", R.id.radio_one, "Rex");

        LoginActivity wrong = login("9999");
        // A wrong password keeps the screen open and leaves shared_prefs_auth unset.
        assertFalse(wrong.isFinishing());
        assertEquals(context.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        assertFalse(defaults.getBoolean("shared_prefs_auth", false));

        LoginActivity right = login("1234");
        // Success both finishes the login screen and sets shared_prefs_auth in the default
        // preferences.
        assertTrue(right.isFinishing());
        assertTrue(defaults.getBoolean("shared_prefs_auth", false));
    }

    @Test
    public void anUnreadableStoreStillAsksThePasswordAndRefusesIt() throws Exception {
        setPassword("1234", "1234", R.id.radio_one, "Rex");
        defaults.edit().putBoolean("setting_password_enable", true).apply();
        // A damaged keyset: the stored password can no longer be read.
        context.getSharedPreferences("shared_prefs_secure", 0).edit()
                .putString("__androidx_security_crypto_encrypted_prefs_key_keyset__", "0123abcd").commit();
        // The database is created before MainActivity is built; resetDatabase at the end closes it
        // for the next test.
        AppHost.openDatabase();

        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Even with the store unreadable, the app still asks for the login rather than skipping
        // it.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivityForResult().intent.getComponent().getClassName());
        LoginActivity login = login("1234");
        // The right password is refused because the stored one cannot be read, so nothing can
        // match it.
        assertFalse(login.isFinishing());
        assertEquals(context.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        AppHost.resetDatabase();
    }

    @Test
    public void backOnLoginClosesWithResult777() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.onBackPressed();

        // 777 is the result code that makes MainActivity finish, as the last test shows.
        assertEquals(777, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordAsksStoredQuestionAndChecksTheAnswer() {
        setPassword("1234", "1234", R.id.radio_three, "Pizza");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgotPasswordView.performClick();
        Intent forgotIntent = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, forgotIntent).setup().get();

        // radio_three saved question index 2, and the recovery screen shows that entry of
        // forgot_password_questions.
        assertEquals(context.getResources().getStringArray(R.array.forgot_password_questions)[2],
                forgot.questionView.getText().toString());
        forgot.answerField.setText("Pasta");
        forgot.confirmButton.performClick();
        // A wrong answer keeps the screen open with a toast; the right one finishes it and opens
        // NewPasswordActivity.
        assertFalse(forgot.isFinishing());
        assertEquals(context.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());

        forgot.answerField.setText("Pizza");
        forgot.confirmButton.performClick();
        assertTrue(forgot.isFinishing());
        assertEquals(NewPasswordActivity.class.getName(), startedClass(forgot));
    }

    @Test
    public void biometricButtonFollowsTheDeviceAndSuccessLogsIn() {
        setPassword("1234", "1234", R.id.radio_one, "Rex");
        ShadowBiometricManager biometrics = Shadow.extract(context.getSystemService(BiometricManager.class));
        // The shadow's answer is read when a LoginActivity is set up, so each state needs its own
        // activity.
        biometrics.setCanAuthenticate(false);
        LoginActivity without = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, without.biometricButton.getVisibility());
        assertEquals(View.GONE, without.orLabel.getVisibility());

        biometrics.setCanAuthenticate(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.biometricButton.getVisibility());

        activity.biometricButton.performClick();
        // Idling after the click lets the prompt start before the shadow completes its session;
        // the second idle delivers the success callback.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(defaults.getBoolean("shared_prefs_auth", false));
    }

    @Test
    public void theAppAsksThePasswordAtStartAndAgainAfterTheBackground() throws Exception {
        setPassword("1234", "1234", R.id.radio_one, "Rex");
        defaults.edit().putBoolean("setting_password_enable", true).apply();
        AppHost.openDatabase();

        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Intent asked = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        // Answering the login with 777 finishes MainActivity itself.
        shadowOf(app.get()).receiveResult(asked, 777, null);
        assertTrue(app.get().isFinishing());

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // Discards the start-up login request so the later check sees only the one made on return.
        shadowOf(again.get()).getNextStartedActivityForResult();
        login("1234");
        again.pause().stop();
        // Two seconds pass in the background before the app starts again, and the login is asked
        // for anew.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        again.start();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Closes and clears the database singleton so later tests start without it.
        AppHost.resetDatabase();
    }
}
