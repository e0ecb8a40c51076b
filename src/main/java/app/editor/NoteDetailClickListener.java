/*
 * Forwards a click to NewWordListFragment.clearReminder with that fragment's reminderItem, which
 * is read when the click happens rather than when the listener is created.
 */
package app.editor;

import android.view.View;

public final class NoteDetailClickListener implements View.OnClickListener{

    public final NewWordListFragment noteDetailFragment;

    public NoteDetailClickListener(NewWordListFragment noteDetailFragment) {
        this.noteDetailFragment = noteDetailFragment;
    }

    @Override
    public final void onClick(View v) {
        noteDetailFragment.clearReminder(noteDetailFragment.reminderItem);
    }
}
