/*
 * Runs the held Room statement on the DAO's database and converts each result row, in cursor
 * order, into a Note appended to a new list. Column indexes are looked up once by name before the
 * loop, and dates and the to_do text go through Converters. The cursor is closed before call()
 * returns, while the statement is bound once and reused until finalize() releases it.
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
 * Every row of the statement's result becomes one Note in a fresh list on each call. The statement
 * is held until this object is collected.
 */
public final class ListNotesCallable implements Callable
{
  /**
   * Query and bound arguments, run again on every call().
   */
  public final RoomSQLiteQuery _statement;
  
  /**
   * Supplies __db, the database handle the statement runs on.
   */
  public final WordDaoImpl dao;
  
  public ListNotesCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `release()` is called only at finalization, never after a call, so one statement serves every call.
   */
  @Override
  public final void finalize() {
    this._statement.release();
  }
  
  @Override
  public final Object call() {
    // The finally block closes the cursor on both normal return and exception.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false);
    try {
      // A column name missing from the result throws here, before the list exists, and nothing is
      // returned.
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
      // Capacity is the row count; zero rows yield an empty list rather than null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while (cursor.moveToNext()) {
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // A NULL column turns into a null Long, keeping a missing date apart from a stored 0.
        Date dateHour = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
        // color is read with no isNull check, as a plain int.
        int color = cursor.getInt(colorIndex);
        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
        // Nonzero means true, e.g. 1 or 2; 0 means false.
        boolean locked = cursor.getInt(lockedIndex) != 0;
        boolean trash = cursor.getInt(trashIndex) != 0;
        boolean favorite = cursor.getInt(favoriteIndex) != 0;
        Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
        // to_do stays null when the column is NULL and goes to parseChecklist that way.
        String toDo = null;
        if (!cursor.isNull(toDoIndex))
          toDo = cursor.getString(toDoIndex); 
        // Any exception from parseChecklist escapes the loop, so no partial list is returned.
        ArrayList<ChecklistItem> checklist = Converters.parseChecklist(toDo);
        boolean isList = cursor.getInt(listIndex) != 0;
        // Arguments are positional, and the Dates, Strings and booleans each share a type, so a
        // swapped pair compiles unnoticed; keep this order matched to the Note constructor.
        Note note = new Note(title, content, photoUrl, dateHour, createdAt, modifiedAt, color, password, locked, trash, favorite, trashedAt, checklist, isList);
        // The constructor takes no id, so it is assigned afterwards.
        note.id = cursor.getInt(idIndex);
        arrayList.add(note);
      } 
      // The raw ArrayList holds only Note objects, one per row in cursor order.
      return arrayList;
    } finally {
      cursor.close();
    } 
  }
}
