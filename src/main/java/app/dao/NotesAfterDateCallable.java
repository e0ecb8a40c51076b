/*
 * Runs the held Room statement on the DAO's database and maps every result row, in cursor order,
 * into a Note in a freshly built list. Column indexes are resolved by name once before the loop,
 * and the millisecond dates and the to_do text are converted through Converters. The cursor is
 * closed on every exit, and the statement stays bound for reuse until finalize() releases it.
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
 * Each call reads every row of the statement's result into a new list of Note objects. The same
 * statement is kept for the whole life of this object.
 */
public final class NotesAfterDateCallable implements Callable
{
  /**
   * Query with its bound arguments, executed again on each call().
   */
  public final RoomSQLiteQuery _statement;
  
  /**
   * Provides __db, the database the statement runs against.
   */
  public final WordDaoImpl dao;
  
  public NotesAfterDateCallable(WordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `release()` on the statement runs only here at finalization, never at the end of call(), so repeated
   * calls reuse one statement.
   */
  @Override
  public final void finalize() {
    this._statement.release();
  }
  
  @Override
  public final Object call() {
    // The cursor is closed in the finally block, whether mapping returns or throws.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false);
    try {
      // Any column name absent from the result throws here, before the list is built.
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
      // Sized to the row count up front; no rows gives an empty list, never null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      // The cursor begins before row 0, so the first moveToNext lands on the first row and the
      // loop stops after the last.
      while (cursor.moveToNext()) {
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // A NULL column becomes a null Long, so a missing date stays distinct from a stored 0.
        Date dateHour = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        Date createdAt = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        Date modifiedAt = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
        // color is read without an isNull check, as a plain int.
        int color = cursor.getInt(colorIndex);
        String password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
        // Any nonzero value reads as true, e.g. 2 becomes true.
        boolean locked = cursor.getInt(lockedIndex) != 0;
        boolean trash = cursor.getInt(trashIndex) != 0;
        boolean favorite = cursor.getInt(favoriteIndex) != 0;
        Date trashedAt = Converters.millisToDate(cursor.isNull(trashedAtIndex) ? null : Long.valueOf(cursor.getLong(trashedAtIndex)));
        // A NULL to_do reaches parseChecklist as null.
        String toDo = null;
        if (!cursor.isNull(toDoIndex))
          toDo = cursor.getString(toDoIndex); 
        // An exception from parseChecklist escapes the loop, so the caller gets no partial list.
        ArrayList<ChecklistItem> checklist = Converters.parseChecklist(toDo);
        boolean isList = cursor.getInt(listIndex) != 0;
        // Positional arguments, with the Dates, Strings and booleans each sharing a type: a
        // swapped pair compiles unnoticed, so keep this order in step with the Note constructor.
        Note note = new Note(title, content, photoUrl, dateHour, createdAt, modifiedAt, color, password, locked, trash, favorite, trashedAt, checklist, isList);
        // id is not a constructor argument, so it is set after construction.
        note.id = cursor.getInt(idIndex);
        arrayList.add(note);
      } 
      // Raw list holding only Note objects, one per row in cursor order.
      return arrayList;
    } finally {
      cursor.close();
    } 
  }
}
