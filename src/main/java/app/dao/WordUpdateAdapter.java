package app.dao;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.ArrayList;

/**
 * Rewrites every column of the row whose id equals the note's id. UPDATE OR ABORT stops this
 * statement on a constraint conflict.
 */
public final class WordUpdateAdapter extends n1.g_2<Note> {
    public WordUpdateAdapter(WordRoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `word_table` SET `title` = ?,`note` = ?,`photo_url` = ?,`date_hour` = ?,`created_at` = ?,`modified_at` = ?,`color` = ?,`password` = ?,`is_locked` = ?,`trash` = ?,`favorite` = ?,`trashed_at` = ?,`id` = ?,`to_do` = ?,`is_list` = ? WHERE `id` = ?";
    }

  // Binds the note's columns, then its id for the WHERE clause.
  public final void e(s1.f_2 statement, Object entity) {
    Note note = (Note) entity;
    String title = note.title;
    if (title == null) {
      statement.v(1);
    } else {
      statement.R(title, 1);
    }
    String content = note.content;
    if (content == null) {
      statement.v(2);
    } else {
      statement.R(content, 2);
    }
    String photoUrl = note.photoUrl;
    if (photoUrl == null) {
      statement.v(3);
    } else {
      statement.R(photoUrl, 3);
    }
    Long dateHour = Converters.dateToMillis(note.dateHour);
    if (dateHour == null) {
      statement.v(4);
    } else {
      statement.H(4, dateHour.longValue());
    }
    Long createdAt = Converters.dateToMillis(note.createdAt);
    if (createdAt == null) {
      statement.v(5);
    } else {
      statement.H(5, createdAt.longValue());
    }
    Long modifiedAt = Converters.dateToMillis(note.modifiedAt);
    if (modifiedAt == null) {
      statement.v(6);
    } else {
      statement.H(6, modifiedAt.longValue());
    }
    statement.H(7, note.color);
    String password = note.password;
    if (password == null) {
      statement.v(8);
    } else {
      statement.R(password, 8);
    }
    // Booleans are stored as 1 or 0 to match the nonzero test on read.
    statement.H(9, note.isLocked ? 1L : 0L);
    statement.H(10, note.isTrash ? 1L : 0L);
    statement.H(11, note.isFavorite ? 1L : 0L);
    Long trashedAt = Converters.dateToMillis(note.trashedAt);
    if (trashedAt == null) {
      statement.v(12);
    } else {
      statement.H(12, trashedAt.longValue());
    }
    // Slot 13 sets id to the value it is matched on, so the row keeps its key.
    statement.H(13, note.id);
    ArrayList<ChecklistItem> checklist = note.checklist;
    // A null result from `f` leaves to_do NULL.
    String checklistJson = new w9.i_2().f(checklist);
    if (checklistJson == null) {
      statement.v(14);
    } else {
      statement.R(checklistJson, 14);
    }
    statement.H(15, note.isList ? 1L : 0L);
    // Slot 16 selects the row; a note whose id matches no row changes nothing.
    statement.H(16, note.id);
  }
}
