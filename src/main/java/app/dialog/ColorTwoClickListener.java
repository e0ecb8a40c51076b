/*
 * Passes 2 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * ColorDialog.setUpViews attaches it to the second colour image.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorTwoClickListener implements View.OnClickListener{
    @NonNull
    public final ColorDialog dialog;

    public ColorTwoClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(2);
        this.dialog.dismiss();
    }

}
