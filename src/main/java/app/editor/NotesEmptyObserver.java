package app.editor;

import android.view.View;
import android.widget.TextView;

import com.torvenex.easynotepadapp.R;

import java.util.List;

public final class NotesEmptyObserver implements androidx.lifecycle.v_2 {
    public final NotesListFragment owner;
    public final TextView emptyText;

    public NotesEmptyObserver(NotesListFragment owner, TextView emptyText) {
        this.owner = owner;
        this.emptyText = emptyText;
    }

    @Override
    public final void b(Object o) {
        List notes = (List) o;
        // The adapter receives the list before the empty check, even when it is empty.
        owner.adapter.n(notes);
        if (notes.isEmpty()) {
            // This checks notesSearchArgs but reuses the all-notes strings; %% as the first
            // argument means no filter.
            emptyText.setText(owner.viewModel.notesSearchArgs.d()[0].equals("%%") ? R.string.nothing_all : R.string.nothing_all_search);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
