/*
 * Keeps a notes list in step with LiveData. Each emitted list goes to the owner's adapter, and an
 * empty-state label is shown or hidden, with its message chosen by whether the all-notes query
 * holds the no-filter pattern.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dao.Note;

import com.torvenex.easynotepadapp.R;

import java.util.List;

public final class AllNotesEmptyObserver implements Observer<List<Note>> {
    public final NotesListFragment owner;
    public final TextView emptyText;

    public AllNotesEmptyObserver(NotesListFragment owner, TextView emptyText) {
        this.owner = owner;
        this.emptyText = emptyText;
    }

    @Override
    public final void onChanged(List<Note> notes) {
        owner.adapter.submitList(notes);
        // On an empty list, allQuery must already hold an array with at least one element, because
        // its first element is read.
        if (notes.isEmpty()) {
            // "%%" means no search filter is active
            emptyText.setText(owner.viewModel.allQuery.getValue()[0].equals("%%") ? R.string.nothing_all : R.string.nothing_all_search);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
