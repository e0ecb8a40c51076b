package app.notes;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torvenex.easynotepadapp.R;

import app.auth.PasswordCheckCallback;

// Shows the biometric prompt over the hosting activity and reports back to a PasswordCheckCallback.
public final class BiometricAuthenticator {

    public Context context;
    public PasswordCheckCallback listener;

    /**
     * Shows the prompt (weak biometrics, with a cancel button); only a successful check reaches
     * the listener, errors and failed attempts are ignored.
     */
    public final void authenticate() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_title))
                .setSubtitle(context.getString(R.string.biometric_sub_title))
                .setNegativeButtonText(context.getString(R.string.cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                listener.onLoginSuccess();
            }
        };
        new BiometricPrompt((FragmentActivity) context, ContextCompat.getMainExecutor(context), callback)
                .authenticate(promptInfo);
    }

    /**
     * authenticate() needs this context to be a FragmentActivity.
     */
    public BiometricAuthenticator(final Context context, final PasswordCheckCallback listener) {
        this.context = context;
        this.listener = listener;
    }
}
