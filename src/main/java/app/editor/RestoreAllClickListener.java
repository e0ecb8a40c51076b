/*
 * Restores every note held by the trash LiveData when the dialog is confirmed. Each note has its
 * trash time cleared and its trash flag reset, then is written back by its own UpdateWordRunnable
 * on the database write executor.
 */
package app.editor;

import android.content.DialogInterface;

import app.dao.Note;
import app.dao.NoteRepository;
import app.dao.UpdateWordRunnable;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.List;

public final class RestoreAllClickListener implements DialogInterface.OnClickListener {

    private final NotesListFragment fragment;

    public RestoreAllClickListener(NotesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is read once at click time; updates run later on the executor, so the trash
        // LiveData changes only after those writes finish.
        for (Note note : (List<Note>) fragment.viewModel.trashNotes.getValue()) {
            note.trashedAt = null;
            note.isTrash = false;
            NoteRepository repository = fragment.viewModel.repository;
            WordRoomDatabase.databaseWriteExecutor.execute(new UpdateWordRunnable(repository, note));
        }
    }
}
