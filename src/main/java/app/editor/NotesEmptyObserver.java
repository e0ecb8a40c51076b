/*
 * Sends each emitted note list to the owner's adapter and shows or hides the empty-state label.
 * The label's text depends on whether the text query has no filter.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dao.Note;

import com.torvenex.easynotepadapp.R;

import java.util.List;

public final class NotesEmptyObserver implements Observer<List<Note>> {
    public final NotesListFragment owner;
    public final TextView emptyText;

    public NotesEmptyObserver(NotesListFragment owner, TextView emptyText) {
        this.owner = owner;
        this.emptyText = emptyText;
    }

    @Override
    public final void onChanged(List<Note> notes) {
        owner.adapter.submitList(notes);
        // The label text changes only on an empty list, and textQuery must then hold at least one
        // element; a non-empty list just hides the label and leaves its text as it was.
        if (notes.isEmpty()) {
            // This checks textQuery but reuses the all-notes strings; %% as the first
            // argument means no filter.
            emptyText.setText(owner.viewModel.textQuery.getValue()[0].equals("%%") ? R.string.nothing_all : R.string.nothing_all_search);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
