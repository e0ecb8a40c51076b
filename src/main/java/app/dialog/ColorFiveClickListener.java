/*
 * Passes 5 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * ColorDialog.setUpViews attaches it to the fifth colour image.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorFiveClickListener implements View.OnClickListener{
    @NonNull
    public final ColorDialog dialog;

    public ColorFiveClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(5);
        this.dialog.dismiss();
    }
}
