package app.dao;

import android.database.Cursor;

import androidx.biometric.h0_2;

import java.sql.Date;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps only the first row of the result to a Note, or returns null when the result is empty. The
 * statement is held for the life of this object.
 */
public final class FirstWordCallable implements Callable {
  public final n1.x_2 _statement;
  
  public final WordDaoImpl dao;
  
  public FirstWordCallable(WordDaoImpl dao, n1.x_2 statement) {
    this.dao = dao;
    this._statement = statement;
  }
  
  /**
   * `h()` runs only at finalization, never after a call, so call() can run again on the same
   * statement.
   */
  @Override
  public final void finalize() {
    this._statement.h();
  }
  
  @Override
  public final Object call() {
    // Closed in the finally block whether mapping returns or throws.
    Cursor cursor = h0_2.u(this.dao.database, this._statement, false);
    try {
      int titleIndex = d.b_2.i(cursor, "title");
      int noteIndex = d.b_2.i(cursor, "note");
      int photoUrlIndex = d.b_2.i(cursor, "photo_url");
      int dateHourIndex = d.b_2.i(cursor, "date_hour");
      int createdAtIndex = d.b_2.i(cursor, "created_at");
      int modifiedAtIndex = d.b_2.i(cursor, "modified_at");
      int colorIndex = d.b_2.i(cursor, "color");
      int passwordIndex = d.b_2.i(cursor, "password");
      int lockedIndex = d.b_2.i(cursor, "is_locked");
      int trashIndex = d.b_2.i(cursor, "trash");
      int favoriteIndex = d.b_2.i(cursor, "favorite");
      int trashedAtIndex = d.b_2.i(cursor, "trashed_at");
      int idIndex = d.b_2.i(cursor, "id");
      int toDoIndex = d.b_2.i(cursor, "to_do");
      int listIndex = d.b_2.i(cursor, "is_list");
      Note note = null;
      // Rows after the first are ignored; with no rows moveToFirst is false and null is returned.
      if (cursor.moveToFirst()) {
        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        String content = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
        String photoUrl = cursor.isNull(photoUrlIndex) ? null : cursor.getString(photoUrlIndex);
        // NULL dates stay null Longs, distinct from a stored 0.
        final Date date = Converters.millisToDate(cursor.isNull(dateHourIndex) ? null : Long.valueOf(cursor.getLong(dateHourIndex)));
        final Date date1 = Converters.millisToDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
        final Date date2 = Converters.millisToDate(cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex)));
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
        note = new Note(title, content, photoUrl, date, date1, date2, color, password, locked, trash, favorite, trashedAt, arrayList, isList);
        // The constructor takes no id, so it is set here.
        note.id = cursor.getInt(idIndex);
      } 
      return note;
    } finally {
      cursor.close();
    } 
  }
}
