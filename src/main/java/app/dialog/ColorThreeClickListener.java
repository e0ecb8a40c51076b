/*
 * Passes 3 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * ColorDialog.setUpViews attaches it to the third colour image.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorThreeClickListener implements View.OnClickListener{
    @NonNull
    public final ColorDialog dialog;

    public ColorThreeClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(3);
        this.dialog.dismiss();
    }
}
