/*
 * Turns the rows of a prepared Room query into Note objects. call() runs the statement through
 * DBUtil.query and resolves every column index by name. It then reads each row field by field,
 * converting stored milliseconds with Converters.millisToDate and the checklist text with
 * Converters.parseChecklist, and collects the notes in row order. Every call shares the statement,
 * which this object owns until finalize releases it.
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
 * Each call maps every row of the statement's result to a Note in a new list. The statement lives
 * as long as this object.
 */
public final class ActiveNotesCallable implements Callable
{
  /**
   * Every call() runs this query as given.
   */
  public final RoomSQLiteQuery _statement;
  
  /**
   * Gives call() its database through the __db field.
   */
  public final WordDaoImpl dao;
  
  public ActiveNotesCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `release()` runs only at finalization, not after each call, so call() can run several times on one
   * statement.
   */
  @Override
  public final void finalize() {
    this._statement.release();
  }
  
  @Override
  public final Object call() {
    // Closed in the finally block, so the cursor is freed on return and on exception.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException for a name the result lacks. So a
      // result missing any of these fifteen columns fails before a single row is read, not with a
      // partial list.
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
      // Presized to the row count; an empty result returns an empty list, not null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      // The cursor starts before the first row, so each moveToNext lands on the next row until it
      // returns false.
      while (cursor.moveToNext()) {
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // NULL is kept as a null Long, so a missing date never reads as a stored 0.
        Date dateHour = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
        // color and the three flags below are read with no isNull check, so those columns are
        // expected to hold a number in every row.
        int color = cursor.getInt(colorIndex);
        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
        // Any nonzero integer is true; only 0 is false.
        boolean locked = cursor.getInt(lockedIndex) != 0;
        boolean trash = cursor.getInt(trashIndex) != 0;
        boolean favorite = cursor.getInt(favoriteIndex) != 0;
        Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
        // A NULL to_do is passed to parseChecklist as null.
        String toDo = null;
        if (!cursor.isNull(toDoIndex))
          toDo = cursor.getString(toDoIndex); 
        // This runs even when to_do is NULL; what comes back for null is up to parseChecklist.
        ArrayList<ChecklistItem> checklist = Converters.parseChecklist(toDo);
        boolean isList = cursor.getInt(listIndex) != 0;
        // The arguments are matched by position in the constructor's order, so any reordering of
        // its parameters needs the same change here.
        Note note = new Note(title, content, photoUrl, dateHour, createdAt, modifiedAt, color, password, locked, trash, favorite, trashedAt, checklist, isList);
        // id is set after the constructor because it is not one of its arguments.
        note.id = cursor.getInt(idIndex);
        // Notes are added in cursor order, so the list keeps whatever ordering the SQL produced.
        arrayList.add(note);
      } 
      return arrayList;
    } finally {
      cursor.close();
    } 
  }
}
