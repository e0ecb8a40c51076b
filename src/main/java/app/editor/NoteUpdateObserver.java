/*
 * Stores each new value of a watched note on the fragment, and loads it into the editor only when
 * the title or content field already holds text.
 */
package app.editor;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.dao.Note;

public final class NoteUpdateObserver implements Observer<Note> {
    private final NewWordFragment fragment;

    public NoteUpdateObserver(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Note note) {
        fragment.currentNote = note;
        // With both fields empty, only the stored note is replaced and the fields are left
        // untouched.
        if (!fragment.contentEditText.getText().toString().isEmpty() || !fragment.titleEditText.getText().toString().isEmpty()) {
            fragment.loadNote(fragment.currentNote);
            Log.i("TAG_SAVE", "onViewStateRestored observe: wordUpdate" + fragment.currentNote.id);
        }
    }
}
