package app.editor;

public final class NoteIdObserver implements androidx.lifecycle.v_2 {

    public final NewWordListFragment noteFragment;
    public final int index;

    public NoteIdObserver(NewWordListFragment noteFragment, int index) {
        this.noteFragment = noteFragment;
        this.index = index;
    }

    /**
     * A null or 0 id means no note. Otherwise the note with that id is observed, passing the same
     * index along.
     */
    @Override
    public final void b(Object value) {
        Long noteId = (Long) value;
        if (noteId != null && noteId != 0) {
            noteFragment.noteViewModel.repository.noteDao.getNoteById(noteId).e(noteFragment.N(), new NoteStateObserver(noteFragment, index));
        }
    }
}
