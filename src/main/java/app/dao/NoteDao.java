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

    LiveData findByTitleAndNote(String title, String note);

    LiveData findByPhoto(String title, String photoUrl);

    /**
     * The color is taken as a String here, although Note.color is an int.
     */
    LiveData findByColor(String title, String color);

    LiveData findByTitleAndDate(String title, String dateHour, Date date);

    LiveData searchNotes(String title, String password);

    LiveData findTrashed(String title, String password);

    LiveData findLocked(String title, String password);

    LiveData getFavorites();

    ArrayList getAllTrashed();

    void insert(Note note);

    /**
     * Completion is reported through continuation, as with deleteAll.
     */
    Object insertAll(List<? extends Note> notes, Continuation<? super Unit> continuation);

    void update(Note note);

    void delete(Note note);

    Object deleteAll(Continuation<? super Unit> continuation);

    void deleteAllSync();

    Flow observeNote(final Note note);
}
