/*
 * Gates the app behind a password or biometric check. verifyPassword compares a hash of the typed
 * text with the stored password. On a match it marks the session authenticated through
 * PasswordHelper, hides the keyboard and closes the screen. isPasswordRequired starts a
 * BiometricAuthenticator, and onLoginSuccess performs the same marking and closing for the
 * callback path. Clicks are handled by listener objects that receive this activity, and the
 * biometric option is hidden when the device cannot use it.
 */
package com.torvenex.easynotepadapp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;

import app.ads.BannerAd;
import app.notes.BiometricAuthenticator;
import app.security.HashUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;

import listeners.BiometricConfirmListener;
import listeners.ForgotPasswordLinkListener;
import app.ui.ItemClickListener;
import app.callbacks.ExitListener;
import app.auth.PasswordCheckCallback;
import app.security.PasswordHelper;

public class LoginActivity extends AppCompatActivity implements ExitListener, PasswordCheckCallback {

    public static final int ZERO = 0;
    public Button biometricButton, passwordConfirmButton;
    public EditText passwordField;
    public TextView forgotPasswordView, orLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AgendaFinanceira_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        biometricButton = findViewById(R.id.button_biometric_confirm);
        passwordField = findViewById(R.id.edit_text_password);
        passwordField.requestFocus();
        forgotPasswordView = findViewById(R.id.text_view_forgot_password);
        orLabel = findViewById(R.id.text_or);
        passwordConfirmButton = findViewById(R.id.button_password_confirm);

        forgotPasswordView.setOnClickListener(new ForgotPasswordLinkListener(this));
        passwordConfirmButton.setOnClickListener(new ItemClickListener(ZERO, LoginActivity.this));
        biometricButton.setOnClickListener(new BiometricConfirmListener(this));

        BiometricManager biometricManager = BiometricManager.from(this);
        // Only a result of BIOMETRIC_SUCCESS counts as biometrics being usable.
        boolean canUseBiometrics = biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;

        // The "or" label sits between the two login options, so it is hidden together with the
        // biometric button. GONE also frees their layout space, unlike INVISIBLE.
        int androidVisibility = canUseBiometrics ? View.VISIBLE : View.GONE;
        biometricButton.setVisibility(androidVisibility);
        orLabel.setVisibility(androidVisibility);

        LinearLayout adContainer = findViewById(R.id.ad_container);
        BannerAd banner = new BannerAd(this, adContainer);
        banner.showBanner();
    }

    @Override
    public final void onBackPressed() {
        // Result code 777 is set before finish, so the launching screen receives it instead of the
        // default result.
        setResult(777);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void verifyPassword(String passwordAttempt) {
        String savedPassword = null;
        try {
            savedPassword = PasswordHelper.getPassword(this);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        // The attempt is hashed before comparing, so the stored password must have been saved with
        // the same hash. An unreadable store leaves savedPassword null, which no attempt matches.
        String attemptHash = HashUtil.hash(passwordAttempt);

        // Calling equals on the computed hash rather than on savedPassword keeps a null stored
        // value from throwing here.
        if (attemptHash.equals(savedPassword)) {
            PasswordHelper.setAuthenticated(this, true);
            // The keyboard is hidden before finish so it does not stay open over the screen shown
            // next.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordField.getWindowToken(), ZERO);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.invalid_password), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean isPasswordRequired() {
        BiometricAuthenticator authenticator = new BiometricAuthenticator(this, this);
        authenticator.authenticate();
        return true;
    }

    @Override
    public final void onLoginSuccess() {
        PasswordHelper.setAuthenticated(this, true);
        finish();
    }
}
