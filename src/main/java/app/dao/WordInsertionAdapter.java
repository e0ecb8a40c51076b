package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.ArrayList;

/**
 * Writes a Note as a new word_table row. Because of INSERT OR IGNORE, a conflicting row is skipped
 * rather than replaced, and no error is raised.
 */
public final class WordInsertionAdapter extends EntityInsertionAdapter<Note> {
  // Binds the note's columns in the order of the query's placeholders.
  @Override
  public final void bind(SupportSQLiteStatement statement, Note note) {
    // Slots 1 to 15 follow the column list in createQuery(); reordering either side stores values
    // in the wrong columns.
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
    // A null result from dateToMillis keeps the column NULL, matching the null check on read.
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
    // Booleans go in as 1 or 0, which the readers turn back via a nonzero test.
    statement.bindLong(9, note.isLocked ? 1L : 0L);
    statement.bindLong(10, note.isTrash ? 1L : 0L);
    statement.bindLong(11, note.isFavorite ? 1L : 0L);
    Long trashedAt = Converters.dateToMillis(note.trashedAt);
    if (trashedAt == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, trashedAt.longValue());
    } 
    // A nonzero id is inserted as given; if that id already exists, the whole row is ignored.
    statement.bindLong(13, note.id);
    ArrayList<ChecklistItem> checklist = note.checklist;
    // The checklist's text comes from Gson's toJson; a null result stores NULL in to_do.
    String checklistJson = new Gson().toJson(checklist);
    if (checklistJson == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, checklistJson);
    } 
    statement.bindLong(15, note.isList ? 1L : 0L);
  }

  public WordInsertionAdapter(WordRoomDatabase database) {
    super(database);
  }
  
  // An id of 0 is bound as NULL so that SQLite assigns a new one.
  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `word_table` (`title`,`note`,`photo_url`,`date_hour`,`created_at`,`modified_at`,`color`,`password`,`is_locked`,`trash`,`favorite`,`trashed_at`,`id`,`to_do`,`is_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
  }
}
