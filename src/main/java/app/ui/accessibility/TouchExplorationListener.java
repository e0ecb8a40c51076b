package app.ui.accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener delegate;

    public TouchExplorationListener(AccessibilityManagerCompat.TouchExplorationStateChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        // The delegate (the text field's dropdown end icon) shows or hides its icon from
        // accessibility itself.
        delegate.onTouchExplorationStateChanged(isEnabled);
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
