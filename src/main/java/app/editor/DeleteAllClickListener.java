/*
 * Deletes each note held by the fragment's trash LiveData at click time, one view-model delete
 * call per note, when this dialog button is clicked.
 */
package app.editor;

import android.content.DialogInterface;

import app.dao.Note;

import java.util.List;

public final class DeleteAllClickListener implements DialogInterface.OnClickListener {

    private final NotesListFragment fragment;

    public DeleteAllClickListener(NotesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (Note note : (List<Note>) fragment.viewModel.trashNotes.getValue()) {
            fragment.viewModel.delete(note);
        }
    }
}
