/*
 * On confirm, passes the PasswordDialog's non-empty entry to verifyPassword on its ExitListener
 * and dismisses the dialog; an empty entry instead shows a short Toast and leaves the dialog open.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

public final class PasswordConfirmListener implements View.OnClickListener {
    @NonNull
    public final PasswordDialog dialog;
    public PasswordConfirmListener(@NonNull final PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an exact empty string is rejected, so whitespace-only input is still sent to
        // verifyPassword.
        if(dialog.passwordField.getText().toString() != null &&
                !dialog.passwordField.getText().toString().equals("")) {
            this.dialog.passwordCallback.verifyPassword(dialog.passwordField.getText().toString());
            this.dialog.dismiss();
        }else{
            Toast.makeText(this.dialog.context,"Digite uma senha",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
