/*
 * Dismisses its ColorDialog on click without calling colorCallback; ColorDialog.setUpViews
 * attaches it to the close button.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class CloseColorDialogListener implements View.OnClickListener {
    @NonNull
    public final ColorDialog dialog;

    public CloseColorDialogListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
