/*
 * When a note id other than null or 0 arrives, watches that note through the DAO for the
 * fragment's view lifetime and hands each emission to a NoteUpdateObserver.
 */
package app.editor;

import androidx.lifecycle.Observer;

public final class TextNoteIdObserver implements Observer<Long> {

    private final NewWordFragment fragment;

    public TextNoteIdObserver(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long noteId) {
        if (noteId != null && noteId != 0L) {
            fragment.noteViewModel.repository.noteDao.getNoteById(noteId).observe(fragment.getViewLifecycleOwner(), new NoteUpdateObserver(fragment));
        }
    }
}
