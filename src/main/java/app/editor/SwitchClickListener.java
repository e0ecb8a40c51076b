package app.editor;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * A kind of 0 needs a NotesListFragment target. Any other value needs a TextInputLayout target,
     * or the cast throws.
     */
    public final int kind;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NotesListFragment target = (NotesListFragment) this.target;
                target.showSortDialog();
                break;
            default:
                // Toggles between hidden and visible password text, keeping the cursor position
                TextInputLayout target_ = (TextInputLayout) this.target;
                if (target_.getEditText() != null) {
                    // The selection end is read before the switch and restored after it. A
                    // negative value means there is no selection, so nothing is restored.
                    int startPos = target_.getEditText().getSelectionEnd();
                    target_.getEditText().setTransformationMethod((target_.getEditText() != null && target_.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod) ? null : PasswordTransformationMethod.getInstance());
                    if (startPos >= 0) {
                        target_.getEditText().setSelection(startPos);
                    }
                    target_.refreshEndIconDrawableState();
                }
        }
    }
}
