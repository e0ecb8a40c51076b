package app.editor;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final androidx.appcompat.app.d_2.a_2 dialog;

    public DialogDismissListener(androidx.appcompat.app.d_2.a_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses through the stored builder's a() result and ignores the dialog argument.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.a().dismiss();
    }
}
