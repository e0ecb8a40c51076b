/*
 * On click, calls isPasswordRequired on the PasswordDialog's ExitListener and then dismisses the
 * dialog; PasswordDialog.setUpViews attaches it to the biometric button.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class BiometricConfirmListener implements View.OnClickListener {
    @NonNull
    public final PasswordDialog dialog;

    public BiometricConfirmListener(@NonNull PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.passwordCallback.isPasswordRequired();
        this.dialog.dismiss();
    }

}
