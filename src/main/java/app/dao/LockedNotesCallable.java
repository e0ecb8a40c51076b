/*
 * Turns the rows selected by the held Room statement into a list of Note objects on each call. It
 * reads fifteen columns by name and converts the millisecond dates and the to_do JSON through
 * Converters. No filtering happens here; which notes come back depends entirely on the statement.
 * call() may run many times against one statement, and each run opens and closes its own cursor.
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
 * Runs statement once per call and maps every row to a Note.
 */
public final class LockedNotesCallable implements Callable {
    /**
     * Only __db is read from it, as the database the statement runs on.
     */
    public final WordDaoImpl database;
    /**
     * Query with its bound arguments; owned by this object and released in finalize().
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references; the statement does not run until call().
     */
    public LockedNotesCallable(final WordDaoImpl database, final RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // The cursor is always closed in the finally block, even when parsing a row throws.
        final Cursor cursor = DBUtil.query(this.database.__db, statement, false);
        try {
            // Columns are looked up by name, so the column order in the query does not matter.
            final int column0 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int column1 = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            final int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_url");
            final int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "date_hour");
            final int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            final int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
            final int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            final int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            final int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
            final int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "trash");
            final int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "trashed_at");
            final int column12 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int column13 = CursorUtil.getColumnIndexOrThrow(cursor, "to_do");
            final int column14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_list");

            // Presized to the row count to avoid regrowth.
            final ArrayList<Note> notes = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext reaches row 0; an
            // empty result skips the loop and returns an empty list, never null.
            while (cursor.moveToNext()) {
                // Text columns are tested with isNull so a NULL value stays null.
                final String title = cursor.isNull(column0) ? null : cursor.getString(column0);
                final String content = cursor.isNull(column1) ? null : cursor.getString(column1);
                final String photoUrl = cursor.isNull(column2) ? null : cursor.getString(column2);
                // isNull is checked first because getLong alone cannot tell NULL from 0; without
                // it, a null date would turn into the epoch.
                final Long dateHourMillis = cursor.isNull(column3) ? null : Long.valueOf(cursor.getLong(column3));
                // millisToDate receives null for a NULL column and a boxed Long otherwise.
                final Date dateHour = Converters.millisToDate(dateHourMillis);
                final Long createdAtMillis = cursor.isNull(column4) ? null : Long.valueOf(cursor.getLong(column4));
                final Date createdAt = Converters.millisToDate(createdAtMillis);
                final Long modifiedAtMillis = cursor.isNull(column5) ? null : Long.valueOf(cursor.getLong(column5));
                final Date modifiedAt = Converters.millisToDate(modifiedAtMillis);
                // color is read without an isNull check, so it always comes back as an int.
                final int color = cursor.getInt(column6);
                final String password = cursor.isNull(column7) ? null : cursor.getString(column7);
                // Booleans are stored as integers, and any nonzero value reads as true.
                final boolean isLocked = cursor.getInt(column8) != 0;
                final boolean trash = cursor.getInt(column9) != 0;
                final boolean favorite = cursor.getInt(column10) != 0;
                final Long trashedAtMillis = cursor.isNull(column11) ? null : Long.valueOf(cursor.getLong(column11));
                final Date trashedAt = Converters.millisToDate(trashedAtMillis);
                // A NULL to_do is handed to parseChecklist as null.
                final String checklistJson = cursor.isNull(column13) ? null : cursor.getString(column13);
                // Malformed JSON throws here and aborts the whole query, not just this row.
                final ArrayList<ChecklistItem> checklist = Converters.parseChecklist(checklistJson);
                final boolean isList = cursor.getInt(column14) != 0;
                // Arguments are positional, and the four Dates, four Strings and four booleans
                // each share a type, so swapping two compiles without error; keep this order
                // matched to the Note constructor.
                final Note note = new Note(title, content, photoUrl, dateHour, createdAt, modifiedAt, color, password, isLocked, trash, favorite, trashedAt, checklist, isList);
                // Set after construction because the Note constructor has no id parameter.
                note.id = cursor.getInt(column12);
                notes.add(note);
            }
            // The list keeps cursor order, one Note per row.
            return notes;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs when the object is collected; until then every call() needs the statement unreleased.
     */
    @Override
    public final void finalize() {
        // call() never releases the statement, so the callable can run repeatedly; release happens
        // only at finalization.
        this.statement.release();
    }
}
