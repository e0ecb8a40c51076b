/*
 * Validates the form in NewPasswordActivity and writes only when every check passes. The hash and
 * the answer go into PasswordHelper's encrypted preferences, and the question index goes into the
 * default preferences.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.torvenex.easynotepadapp.NewPasswordActivity;
import com.torvenex.easynotepadapp.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.security.HashUtil;
import app.security.PasswordHelper;

/**
 * Stores the new password (its hash), the chosen security question and its answer.
 */
public final class NewPasswordClickListener implements View.OnClickListener {
    @NonNull
    public final NewPasswordActivity activity;

    public NewPasswordClickListener(@NonNull NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String password = activity.passwordField.getText().toString();
        String answer = activity.answerField.getText().toString();
        // The empty check runs first, so a blank form shows a single message rather than a
        // mismatch; the confirm field needs no empty check of its own, since it can only match a
        // non-empty password.
        if (password.isEmpty() || answer.isEmpty()) {
            Toast.makeText(activity, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(activity.confirmField.getText().toString())) {
            Toast.makeText(activity, R.string.passwords_do_not_match, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The password is stored only as HashUtil.hash output, and the answer as typed,
                // which is what ForgotPasswordClickListener compares with equals.
                PasswordHelper.getEncryptedPrefs(activity).edit()
                        .putString("shared_prefs_password", HashUtil.hash(password))
                        .putString("shared_prefs_answer", answer)
                        .apply();
                // ForgotPasswordActivity reads the question's index from the default preferences.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("shared_prefs_question", activity.selectedOption)
                        .apply();
                // Leaves the way back does: to MainActivity, which then skips the login check once.
                activity.onBackPressed();
            } catch (GeneralSecurityException | IOException e) {
                // Both exception types can only come from opening the encrypted preferences or
                // from hashing, before either apply runs, so on failure nothing is saved and the
                // screen stays open.
                Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
