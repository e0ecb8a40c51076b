/*
 * Dismisses its PasswordDialog on click without calling the ExitListener;
 * PasswordDialog.setUpViews attaches it to the close button.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ClosePasswordDialogListener implements View.OnClickListener {
    @NonNull
    public final PasswordDialog dialog;

    public ClosePasswordDialogListener(@NonNull PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
