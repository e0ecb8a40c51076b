/*
 * Builds the note list for one prepared query. call() opens a cursor on dao.__db, finds each of
 * the fifteen columns by name, and converts each row into a Note. It turns the millisecond columns
 * into dates with Converters.millisToDate and the to_do text into checklist items with
 * Converters.parseChecklist. The statement is set once in the constructor and reused on every
 * call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the bound statement into Notes. The cursor is closed on each call, but the
 * statement goes to release() only in finalize, so call() can run more than once against it.
 */
public final class AllNotesCallable implements Callable {

    /**
     * Supplies the database that each call() queries.
     */
    public final WordDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public AllNotesCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.__db, this.statement, false);

        // Declared outside the try so it can be returned after the finally block has closed the
        // cursor. If an exception is thrown, it is never assigned and the exception propagates
        // instead.
        ArrayList<Note> result;
        try {
            // Column indexes are resolved by name once per call, before the row loop.
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // getColumnIndexOrThrow throws IllegalArgumentException for a name the result lacks,
            // so the call fails before reading any row.
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int photoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_url");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_hour");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
            int trashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int trashedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trashed_at");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int toDoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "to_do");
            int isListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_list");
            // Sized from the row count, so adding the notes never makes the list grow, and an
            // empty result still returns an empty list.
            result = new ArrayList<>(cursor.getCount());

            // Rows are read in cursor order until moveToNext returns false.
            while (cursor.moveToNext()) {
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String noteText = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
                // NULL date columns reach millisToDate as null, not as 0L.
                Date date = Converters.millisToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
                // color has no isNull check, so a number is expected in every row.
                int color = cursor.getInt(colorIndex);
                String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                // Any nonzero flag value counts as true.
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                boolean trash = cursor.getInt(trashIndex) != 0;
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
                String toDoJson = cursor.isNull(toDoIndex) ? null : cursor.getString(toDoIndex);
                // A NULL to_do reaches parseChecklist as null, not as an empty string, so a
                // missing checklist and an empty one arrive differently.
                ArrayList<ChecklistItem> toDo = Converters.parseChecklist(toDoJson);
                boolean isList = cursor.getInt(isListIndex) != 0;

                // The arguments are positional and follow the constructor's parameter order. title
                // and noteText are both strings, so they would swap silently if that order
                // changed.
                Note note = new Note(title, noteText, photoUrl, date, createdAt, modifiedAt, color, password, isLocked, trash, favorite, trashedAt, toDo, isList);
                // id is set after construction because the Note constructor does not take it.
                note.id = cursor.getInt(idIndex);
                result.add(note);
            }
        } finally {
            cursor.close();
        }

        // Each call returns a new list, so separate calls never share results.
        return result;
    }

    /**
     * finalize runs only when the collector reclaims this object, so the moment release() is reached is
     * not fixed.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
