/*
 * Declares note storage operations: reads returning LiveData, searches taking search and sort
 * strings, a date-bounded search, synchronous insert, update and delete, and a Flow for watching
 * one note.
 */
package app.dao;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Queries return LiveData or raw ArrayList. The raw results carry no element type, so callers
 * cast to Note themselves.
 */
public interface NoteDao {

    LiveData getAllNotes();

    ArrayList getAllNotesList();

    LiveData getNoteById(long id);

    LiveData findFavoriteNotes(String search, String sort);

    LiveData findActiveNotes(String search, String sort);

    LiveData findLockedNotes(String search, String sort);

    LiveData findNotesAfterDate(String search, String sort, Date date);

    LiveData findListNotes(String search, String sort);

    LiveData findTextNotes(String search, String sort);

    LiveData findTrashedNotes(String search, String sort);

    LiveData getLastNote();

    ArrayList getAllNotesUnordered();

    void insert(Note note);

    /**
     * insertAll and deleteAll take a Kotlin Continuation and return Object, the calling shape of
     * Kotlin suspend functions, so Java callers must supply the continuation. deleteAllSync takes
     * none.
     */
    Object insertAll(List<? extends Note> notes, Continuation<? super Unit> continuation);

    void update(Note note);

    void delete(Note note);

    Object deleteAll(Continuation<? super Unit> continuation);

    void deleteAllSync();

    Flow observeNote(final Note note);
}
