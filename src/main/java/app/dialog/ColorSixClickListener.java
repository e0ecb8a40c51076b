/*
 * Passes 6 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * ColorDialog.setUpViews attaches it to the sixth colour image.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorSixClickListener implements View.OnClickListener{
    @NonNull
    public final ColorDialog dialog;

    public ColorSixClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(6);
        this.dialog.dismiss();
    }
}
