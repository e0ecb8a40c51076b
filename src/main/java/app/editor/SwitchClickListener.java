package app.editor;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * A kind of 0 needs a NotesListFragment target. Any other value needs an f7.w_2 target, or the
     * cast throws.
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
                f7.w_2 target_ = (f7.w_2) this.target;
                if (target_.f != null) {
                    // The selection end is read before the switch and restored after it. A
                    // negative value means there is no selection, so nothing is restored.
                    int startPos = target_.f.getSelectionEnd();
                    target_.f.setTransformationMethod((target_.f != null && target_.f.getTransformationMethod() instanceof PasswordTransformationMethod) ? null : PasswordTransformationMethod.getInstance());
                    if (startPos >= 0) {
                        target_.f.setSelection(startPos);
                    }
                    target_.q();
                }
        }
    }
}
