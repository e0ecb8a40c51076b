/*
 * Runs the held Room statement against the DAO's database and builds at most one Note from the
 * result, looking up fifteen columns by name. Dates and the to_do text are converted through
 * Converters. Every call opens and closes its own cursor, while the bound statement stays alive
 * for repeated calls until finalize() releases it.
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
 * Returns the first row of the result as a Note, or null if there is none. The statement lives as
 * long as this object.
 */
public final class NoteByIdCallable implements Callable
{
  /**
   * Query plus bound arguments, shared by all calls.
   */
  public final RoomSQLiteQuery _statement;
  
  /**
   * Only __db is taken from it, as the database the statement runs on.
   */
  public final WordDaoImpl dao;
  
  public NoteByIdCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `release()` is called only at finalization, not after each call, so the statement is reused across
   * calls.
   */
  @Override
  public final void finalize() {
    this._statement.release();
  }
  
  @Override
  public final Object call() {
    // The finally block closes the cursor on every exit path.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false);
    try {
      // A column missing from the result throws here before any row is read, and the cursor is
      // still closed.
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
      // Only one row is read; an empty result skips this block and null is returned.
      if (cursor.moveToFirst()) {
        // isNull is checked first, so a NULL text column stays null.
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // A NULL column becomes a null Long, so a missing date never reads as 0.
        Date dateHour = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
        // No isNull check, so color is always a plain int.
        int color = cursor.getInt(colorIndex);
        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
        // Nonzero reads as true, 0 as false.
        boolean locked = cursor.getInt(lockedIndex) != 0;
        boolean trash = cursor.getInt(trashIndex) != 0;
        boolean favorite = cursor.getInt(favoriteIndex) != 0;
        Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
        // NULL to_do is passed on as null to parseChecklist.
        String toDo = null;
        if (!cursor.isNull(toDoIndex))
          toDo = cursor.getString(toDoIndex); 
        // An exception from parseChecklist leaves call() without a result; the finally block still
        // closes the cursor.
        ArrayList<ChecklistItem> arrayList = Converters.parseChecklist(toDo);
        boolean isList = cursor.getInt(listIndex) != 0;
        // Arguments go by position, and several share a type: four Dates, four Strings and four
        // booleans. A swap would still compile, so keep this order aligned with the Note
        // constructor.
        note = new Note(title, content, photoUrl, dateHour, createdAt, modifiedAt, color, password, locked, trash, favorite, trashedAt, arrayList, isList);
        // id is not a constructor argument and is assigned after construction.
        note.id = cursor.getInt(idIndex);
      } 
      // null when the statement returned no row, otherwise the note from its first row.
      return note;
    } finally {
      cursor.close();
    } 
  }
}
