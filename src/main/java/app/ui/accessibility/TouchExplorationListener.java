package app.ui.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

import f7.o_2;

import q0.c0_2;

import app.ui.accessibility.d_2;

import u3.w_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final d_2 delegate;

    public TouchExplorationListener(d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        // Assumes the delegate is a w_2 whose q is an o_2; any other type fails the cast with
        // ClassCastException.
        o_2 textInputLayout = (o_2) ((w_2) delegate).q;
        TextView editText = textInputLayout.e;
        // The end icon changes only when the edit text exists and its input type is 0.
        if (editText != null && (editText.getInputType() == 0)) {
            CheckableImageButton endIconView = textInputLayout.d;
            // 2 hides the icon from accessibility while touch exploration is on, 1 exposes it again
            int i;
            if (isEnabled) {
                i = 2;
            } else {
                i = 1;
            }
            c0_2.d_2.s(endIconView, i);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationListener)) {
            return false;
        }
        // Equality and hash depend only on the delegate, so a new listener around the same
        // delegate matches one registered earlier.
        return delegate.equals(((TouchExplorationListener) o).delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
