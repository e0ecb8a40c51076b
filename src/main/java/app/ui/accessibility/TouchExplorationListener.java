package app.ui.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    /** The text field whose end icon follows touch exploration. */
    public final TextInputLayout textInputLayout;

    public TouchExplorationListener(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        TextView editText = textInputLayout.getEditText();
        // The end icon changes only when the edit text exists and its input type is 0.
        if (editText != null && (editText.getInputType() == 0)) {
            View endIconView = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
            // 2 hides the icon from accessibility while touch exploration is on, 1 exposes it again
            int i;
            if (isEnabled) {
                i = 2;
            } else {
                i = 1;
            }
            ViewCompat.setImportantForAccessibility(endIconView, i);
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
        // Equality and hash depend only on the text field, so a new listener around the same
        // field matches one registered earlier.
        return textInputLayout.equals(((TouchExplorationListener) o).textInputLayout);
    }

    @Override
    public final int hashCode() {
        return textInputLayout.hashCode();
    }
}
