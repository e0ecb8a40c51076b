package app.dao;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import async.ResultCallback;
import query.LiveQuery;
import results.NoValue;
import streams.ValueStream;

/**
 * Queries return LiveQuery or raw ArrayList. The raw results carry no element type, so callers
 * cast to Note themselves.
 */
public interface NoteDao {

    LiveQuery getAllNotes();

    ArrayList getAllNotesList();

    LiveQuery getNoteById(long id);

    LiveQuery findByTitleAndNote(String title, String note);

    LiveQuery findByPhoto(String title, String photoUrl);

    /**
     * The color is taken as a String here, although Note.color is an int.
     */
    LiveQuery findByColor(String title, String color);

    LiveQuery findByTitleAndDate(String title, String dateHour, Date date);

    LiveQuery findByPassword(String title, String password);

    LiveQuery findTrashed(String title, String password);

    LiveQuery findLocked(String title, String password);

    LiveQuery getFavorites();

    ArrayList getAllTrashed();

    void insert(Note note);

    /**
     * Completion is reported through continuation, as with deleteAll.
     */
    Object insertAll(List<? extends Note> notes, ResultCallback<? super NoValue> continuation);

    void update(Note note);

    void delete(Note note);

    Object deleteAll(ResultCallback<? super NoValue> continuation);

    void clearTable();

    ValueStream observeNote(final Note note);
}
