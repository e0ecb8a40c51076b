/*
 * Reacts to a note id: for a non-null, non-zero id it observes that note from the DAO on the
 * fragment's view lifecycle and passes each value to a NoteStateObserver with the stored index.
 */
package app.editor;

import androidx.lifecycle.Observer;

public final class NoteIdObserver implements Observer<Long> {

    public final NewWordListFragment noteFragment;
    public final int index;

    public NoteIdObserver(NewWordListFragment noteFragment, int index) {
        this.noteFragment = noteFragment;
        this.index = index;
    }

    @Override
    public final void onChanged(Long noteId) {
        // Null and zero are ignored, so no query is made.
        if (noteId != null && noteId != 0) {
            noteFragment.noteViewModel.repository.noteDao.getNoteById(noteId).observe(noteFragment.getViewLifecycleOwner(), new NoteStateObserver(noteFragment, index));
        }
    }
}
