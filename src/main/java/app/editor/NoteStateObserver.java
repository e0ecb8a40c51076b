/*
 * Receives the loaded note for NewWordListFragment and stores it on the fragment. It rebuilds the
 * task rows only when there is existing state to replace.
 */
package app.editor;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.dao.Note;

public final class NoteStateObserver implements Observer<Note> {
    public final NewWordListFragment owner;
    public final int restoredState;

    public NoteStateObserver(NewWordListFragment owner, int restoredState) {
        this.owner = owner;
        this.restoredState = restoredState;
    }

    @Override
    public final void onChanged(Note note) {
        owner.note = note;
        // A rebuild happens after a restore (restoredState above 0) or when any task, row or title
        // text exists; a fresh, empty editor is left untouched. All four lists are cleared
        // together so they stay index-aligned before showNote is called.
        if (restoredState > 0 || !owner.tasks.isEmpty() || !owner.taskTextViews.isEmpty() || !owner.getTitleText().equals("")) {
            owner.tasks.clear();
            owner.tasksContainer.removeAllViews();
            owner.taskTextViews.clear();
            owner.taskButtons.clear();
            owner.showNote(owner.note);
            Log.i("TAG_SAVE", "onViewStateRestored observe: wordUpdate" + owner.note.id);
        }
    }
}
