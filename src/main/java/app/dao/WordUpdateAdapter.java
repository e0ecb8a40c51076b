/*
 * Rewrites an existing note's row in word_table, matched by its id. Room's update adapter builds
 * the statement from createQuery and calls bind for each note, so all sixteen placeholders must be
 * filled in the query's order. Dates pass through Converters.dateToMillis, and the checklist is
 * stored as Gson JSON text.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.ArrayList;

public final class WordUpdateAdapter extends EntityDeletionOrUpdateAdapter<Note> {
    public WordUpdateAdapter(WordRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation. Slot 13 rewrites id
        // itself, and slot 16 is the WHERE id; both receive note.id, so the row keeps its key.
        return "UPDATE OR ABORT `word_table` SET `title` = ?,`note` = ?,`photo_url` = ?,`date_hour` = ?,`created_at` = ?,`modified_at` = ?,`color` = ?,`password` = ?,`is_locked` = ?,`trash` = ?,`favorite` = ?,`trashed_at` = ?,`id` = ?,`to_do` = ?,`is_list` = ? WHERE `id` = ?";
    }

  // Binds the note's columns, then its id for the WHERE clause.
  public final void bind(SupportSQLiteStatement statement, Note note) {
    String title = note.title;
    if (title == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, title);
    }
    String content = note.content;
    if (content == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, content);
    }
    String photoUrl = note.photoUrl;
    if (photoUrl == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, photoUrl);
    }
    // A null Long from the converter is bound as NULL instead of being unboxed, which would throw.
    Long dateHour = Converters.dateToMillis(note.dateHour);
    if (dateHour == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, dateHour.longValue());
    }
    Long createdAt = Converters.dateToMillis(note.createdAt);
    if (createdAt == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, createdAt.longValue());
    }
    Long modifiedAt = Converters.dateToMillis(note.modifiedAt);
    if (modifiedAt == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, modifiedAt.longValue());
    }
    statement.bindLong(7, note.color);
    String password = note.password;
    if (password == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, password);
    }
    // Booleans are stored as integers, so a locked note binds 1 into is_locked and an unlocked one
    // binds 0.
    statement.bindLong(9, note.isLocked ? 1L : 0L);
    statement.bindLong(10, note.isTrash ? 1L : 0L);
    statement.bindLong(11, note.isFavorite ? 1L : 0L);
    Long trashedAt = Converters.dateToMillis(note.trashedAt);
    if (trashedAt == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, trashedAt.longValue());
    }
    statement.bindLong(13, note.id);
    ArrayList<ChecklistItem> checklist = note.checklist;
    // A null result from toJson leaves to_do NULL.
    String checklistJson = new Gson().toJson(checklist);
    if (checklistJson == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, checklistJson);
    }
    statement.bindLong(15, note.isList ? 1L : 0L);
    // This fills the sixteenth placeholder, the WHERE id. If it were left unbound, SQLite would
    // read it as NULL, and id = NULL matches no row.
    statement.bindLong(16, note.id);
  }
}
