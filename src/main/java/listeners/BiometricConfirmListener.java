/*
 * Forwards every click, whichever view sent it, to the ExitListener's isPasswordRequired, leaving
 * the prompt and its timing to the screen that implements it.
 */
package listeners;

import android.view.View;

import androidx.annotation.NonNull;

import app.callbacks.ExitListener;

/**
 * The login screen's biometric button: hands the choice to the screen, which opens the prompt.
 */
public final class BiometricConfirmListener implements View.OnClickListener {
    @NonNull
    public final ExitListener listener;

    public BiometricConfirmListener(@NonNull ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.isPasswordRequired();
    }
}
