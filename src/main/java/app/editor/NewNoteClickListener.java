/*
 * Click handler that only calls the owner's showSortDialog, whichever view was clicked.
 */
package app.editor;

import android.view.View;

public final class NewNoteClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public NewNoteClickListener(NotesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showSortDialog();
    }
}
