/*
 * Implemented by the hosting screen; the third method lets the caller pass a DeleteListener along
 * with the note.
 */
package notes;

import app.callbacks.DeleteListener;
import app.dao.Note;

/**
 * What the note lists and editors ask of the screen that hosts them.
 */
public interface NoteActionListener {

    void showNoteFragment(Note note);

    void confirmDelete(Note note);

    void confirmDeleteWithCallback(Note note, DeleteListener listener);
}
