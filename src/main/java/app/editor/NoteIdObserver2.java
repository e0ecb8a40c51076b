package app.editor;

import androidx.lifecycle.Observer;

public final class NoteIdObserver2 implements Observer<Long> {

    private final NewWordFragment fragment;

    public NoteIdObserver2(NewWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long noteId) {
        // Null or 0 means there is no saved note yet, so nothing is loaded; otherwise the stored
        // note is observed by its id.
        if (noteId != null && noteId != 0L) {
            fragment.noteViewModel.repository.noteDao.getNoteById(noteId).e(fragment.N(), new NoteUpdateObserver(fragment));
        }
    }
}
