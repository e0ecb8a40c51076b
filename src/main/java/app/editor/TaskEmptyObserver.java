/*
 * Keeps the task list adapter and its empty label in step with each LiveData emission. It uses
 * taskQuery to tell an unfiltered empty list from an empty search result.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dao.Note;

import com.torvenex.easynotepadapp.R;

import java.util.List;

public final class TaskEmptyObserver implements Observer<List<Note>> {
    public final NotesListFragment owner;
    public final TextView emptyText;

    public TaskEmptyObserver(NotesListFragment owner, TextView emptyText) {
        this.owner = owner;
        this.emptyText = emptyText;
    }

    @Override
    public final void onChanged(List<Note> notes) {
        owner.adapter.submitList(notes);
        if (notes.isEmpty()) {
            // With taskQuery's first element equal to %%, nothing_task shows; any other pattern
            // shows nothing_task_search.
            emptyText.setText(owner.viewModel.taskQuery.getValue()[0].equals("%%") ? R.string.nothing_task : R.string.nothing_task_search);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
