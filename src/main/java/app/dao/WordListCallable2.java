package app.dao;

import android.database.Cursor;

import androidx.biometric.h0_2;

import java.sql.Date;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of the bound statement into Notes. The cursor is closed on each call, but the
 * statement goes to h() only in finalize, so call() can run more than once against it.
 */
public final class WordListCallable2 implements Callable {

    public final WordDaoImpl dao;

    public final n1.x_2 statement;

    public WordListCallable2(WordDaoImpl dao, n1.x_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = h0_2.u(dao.__db, this.statement, false);

        ArrayList<Note> result;
        try {
            // Column indexes are resolved by name once per call, before the row loop.
            int titleIndex = d.b_2.i(cursor, "title");
            int noteIndex = d.b_2.i(cursor, "note");
            int photoUrlIndex = d.b_2.i(cursor, "photo_url");
            int dateIndex = d.b_2.i(cursor, "date_hour");
            int createdAtIndex = d.b_2.i(cursor, "created_at");
            int modifiedAtIndex = d.b_2.i(cursor, "modified_at");
            int colorIndex = d.b_2.i(cursor, "color");
            int passwordIndex = d.b_2.i(cursor, "password");
            int isLockedIndex = d.b_2.i(cursor, "is_locked");
            int trashIndex = d.b_2.i(cursor, "trash");
            int favoriteIndex = d.b_2.i(cursor, "favorite");
            int trashedAtIndex = d.b_2.i(cursor, "trashed_at");
            int idIndex = d.b_2.i(cursor, "id");
            int toDoIndex = d.b_2.i(cursor, "to_do");
            int isListIndex = d.b_2.i(cursor, "is_list");
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String noteText = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
                // NULL date columns reach millisToDate as null, not as 0L.
                Date date = Converters.millisToDate(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
                int color = cursor.getInt(colorIndex);
                String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
                // Any nonzero flag value counts as true.
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                boolean trash = cursor.getInt(trashIndex) != 0;
                boolean favorite = cursor.getInt(favoriteIndex) != 0;
                Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
                String toDoJson = cursor.isNull(toDoIndex) ? null : cursor.getString(toDoIndex);
                ArrayList<ChecklistItem> toDo = Converters.parseChecklist(toDoJson);
                boolean isList = cursor.getInt(isListIndex) != 0;

                Note note = new Note(title, noteText, photoUrl, date, createdAt, modifiedAt, color, password, isLocked, trash, favorite, trashedAt, toDo, isList);
                // id is set after construction because the Note constructor does not take it.
                note.id = cursor.getInt(idIndex);
                result.add(note);
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * finalize runs only when the collector reclaims this object, so the moment h() is reached is
     * not fixed.
     */
    @Override
    public final void finalize() {
        statement.h();
    }
}
