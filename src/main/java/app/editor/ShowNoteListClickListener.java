/*
 * Click handler that opens the owner's sort dialog, behaving the same as NewNoteClickListener.
 */
package app.editor;

import android.view.View;

public final class ShowNoteListClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public ShowNoteListClickListener(NotesListFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        owner.showSortDialog();
    }
}
