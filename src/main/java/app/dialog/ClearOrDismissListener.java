/*
 * Handles a click in one of two ways chosen by action: dismissing a RatingDialog, or emptying a
 * ClearableEditHolder's EditText and notifying the holder.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import textfield.ClearableEditHolder;

public final class ClearOrDismissListener implements View.OnClickListener {

    public ClearOrDismissListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // 0 dismisses a RatingDialog; any other value clears a ClearableEditHolder's text
    public final int action;
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // With action 0 the target must be a RatingDialog, or this cast throws
                // ClassCastException.
                RatingDialog targetDialog = (RatingDialog) target;
                targetDialog.dismiss();
                break;
            default:
                ClearableEditHolder clearableEditHolder = (ClearableEditHolder) target;
                EditText editText = clearableEditHolder.editText;
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null)
                        editable.clear();

                    // Runs whenever the holder has an EditText, even when getText returned null
                    // and nothing was cleared.
                    clearableEditHolder.notifyCleared();
                }
                break;
        }
    }
}
