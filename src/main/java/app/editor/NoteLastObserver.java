package app.editor;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.dao.Note;

public final class NoteLastObserver implements Observer<Note> {
    private final NewWordFragment fragment;

    public NoteLastObserver(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Note note) {
        // Each emission replaces the current note; with no stored note it is null.
        fragment.currentNote = note;
        Log.i("TAG_SAVE", "save observable last" + (note == null ? null : note.id));
    }
}
