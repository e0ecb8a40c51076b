package app.editor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder dialog;

    public DialogDismissListener(AlertDialog.Builder dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses through the stored builder's create() result and ignores the dialog argument.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.create().dismiss();
    }
}
