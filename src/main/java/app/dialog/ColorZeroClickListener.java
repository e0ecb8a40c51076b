/*
 * Passes 0 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * setUpViews attaches it to the cancel image, not the close button.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorZeroClickListener implements View.OnClickListener{
    @NonNull
    public final ColorDialog dialog;

    public ColorZeroClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(0);
        this.dialog.dismiss();
    }
}
