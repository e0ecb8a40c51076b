/*
 * Passes 1 to the ColorDialog's colorCallback.selectColor and then dismisses the dialog;
 * ColorDialog.setUpViews attaches it to the first colour image.
 */
package app.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ColorOneClickListener implements View.OnClickListener {
    @NonNull
    public final ColorDialog dialog;

    public ColorOneClickListener(@NonNull final ColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.colorCallback.selectColor(1);
        this.dialog.dismiss();
    }

}
