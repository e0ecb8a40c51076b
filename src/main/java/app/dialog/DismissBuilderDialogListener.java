package app.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.d_2;

public final class DismissBuilderDialogListener implements DialogInterface.OnClickListener {
    @NonNull
    public final d_2.a_2 builder;

    public DismissBuilderDialogListener(@NonNull d_2.a_2 builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog returned by builder.a(), not the dialog passed to onClick.
        builder.a().dismiss();
    }
}
