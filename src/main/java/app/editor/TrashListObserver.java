/*
 * Updates the trash view on each emitted list. The list goes to the adapter, and the delete and
 * restore buttons and an empty label track whether anything is trashed.
 */
package app.editor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dao.Note;

import com.torvenex.easynotepadapp.R;

import java.util.List;

public final class TrashListObserver implements Observer<List<Note>> {
    public final NotesListFragment owner;
    public final Button deleteButton;
    public final Button restoreButton;
    public final TextView emptyText;


    public TrashListObserver(NotesListFragment owner, Button deleteButton, Button restoreButton, TextView emptyText) {
        this.owner = owner;
        this.deleteButton = deleteButton;
        this.restoreButton = restoreButton;
        this.emptyText = emptyText;
    }

    @Override
    public final void onChanged(List<Note> notes) {
        owner.adapter.submitList(notes);
        if (notes.isEmpty()) {
            // Both buttons are disabled while the trash is empty, so neither action can be started
            // on nothing. This label's text does not depend on any query.
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
            emptyText.setText(R.string.nothing_trashed);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            // The buttons are re-enabled on the next non-empty list, since this observer sees
            // every emission.
            deleteButton.setEnabled(true);
            restoreButton.setEnabled(true);
        }
    }
}
