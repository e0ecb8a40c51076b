/*
 * A click listener for the cancel button. It ignores which button was pressed and only dismisses
 * the dialog it is handed.
 */
package app.backup.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The backup chooser's cancel button: closes it.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public CancelButtonListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
