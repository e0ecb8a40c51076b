/*
 * Runs the held Room statement against the DAO's database and maps the first result row into a
 * Note, reading fifteen columns by name. Millisecond dates and the to_do text are turned into
 * objects through Converters. Each call opens its own cursor and closes it before returning, while
 * the statement outlives the calls and is released only by finalize().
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
 * Maps only the first row of the result to a Note, or returns null when the result is empty. The
 * statement is held for the life of this object.
 */
public final class LastNoteCallable implements Callable {
  /**
   * The prepared query with its bound arguments, shared by every call().
   */
  public final RoomSQLiteQuery _statement;
  
  /**
   * Only its __db field is used, as the database the statement runs against.
   */
  public final WordDaoImpl dao;
  
  public LastNoteCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `release()` runs only at finalization, never after a call, so call() can run again on the same
   * statement.
   */
  @Override
  public final void finalize() {
    this._statement.release();
  }
  
  @Override
  public final Object call() {
    // Closed in the finally block whether mapping returns or throws.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false);
    try {
      // Each lookup throws before any row is read if the result lacks that column name; the
      // finally block still closes the cursor.
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
      int photoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_url");
      int dateHourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_hour");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
      int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
      int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
      int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
      int trashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash");
      int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      int trashedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trashed_at");
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int toDoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "to_do");
      int listIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_list");
      Note note = null;
      // Rows after the first are ignored; with no rows moveToFirst is false and null is returned.
      if (cursor.moveToFirst()) {
        // Text columns are checked with isNull first, so a NULL value stays null.
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // NULL dates stay null Longs, distinct from a stored 0.
        final Date date = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        final Date date1 = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        final Date date2 = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
        // color has no isNull check, so it always comes back as a plain int.
        final   int color = cursor.getInt(colorIndex);
        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
        // Any nonzero integer reads as true.
        boolean locked = cursor.getInt(lockedIndex) != 0;
        boolean trash = cursor.getInt(trashIndex) != 0;
        boolean favorite = cursor.getInt(favoriteIndex) != 0;
        Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
        // A NULL to_do reaches parseChecklist as null.
        String toDo = null;
        if (!cursor.isNull(toDoIndex))
          toDo = cursor.getString(toDoIndex); 
        ArrayList<ChecklistItem> arrayList = Converters.parseChecklist(toDo);
        boolean isList = cursor.getInt(listIndex) != 0;
        // Arguments go by position, and the four Dates, four Strings and four booleans each share
        // a type, so a swapped pair would still compile; keep this order in step with the Note
        // constructor.
        note = new Note(title, content, photoUrl, date, date1, date2, color, password, locked, trash, favorite, trashedAt, arrayList, isList);
        // The constructor takes no id, so it is set here.
        note.id = cursor.getInt(idIndex);
      } 
      // Null here means the statement matched no row.
      return note;
    } finally {
      cursor.close();
    } 
  }
}
