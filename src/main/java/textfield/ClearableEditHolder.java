/*
 * Pairs the field with a callback and runs it synchronously on notifyCleared. Nothing here watches
 * the field, so whoever clears the text must call notifyCleared.
 */
package textfield;

import android.widget.EditText;

/**
 * A text field whose text the user can clear; the listener hears when that happened.
 */
public final class ClearableEditHolder {
    public final EditText editText;
    public final Runnable clearedListener;

    public ClearableEditHolder(EditText editText, Runnable clearedListener) {
        this.editText = editText;
        this.clearedListener = clearedListener;
    }

    public void notifyCleared() {
        clearedListener.run();
    }
}
