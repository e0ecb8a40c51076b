package app.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public final class DismissBuilderDialogListener implements DialogInterface.OnClickListener {
    @NonNull
    public final AlertDialog.Builder builder;

    public DismissBuilderDialogListener(@NonNull AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog returned by builder.create(), not the dialog passed to onClick.
        builder.create().dismiss();
    }
}
