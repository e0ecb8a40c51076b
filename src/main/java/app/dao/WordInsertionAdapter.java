package app.dao;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.ArrayList;

/**
 * Writes a Note as a new word_table row. Because of INSERT OR IGNORE, a conflicting row is skipped
 * rather than replaced, and no error is raised.
 */
public final class WordInsertionAdapter extends n1.h_2 {
  // Binds the note's columns in the order of the query's placeholders.
  @Override
  public final void e(s1.f_2 statement, Object entity) {
    // Slots 1 to 15 follow the column list in c(); reordering either side stores values in the
    // wrong columns.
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
    // A null result from dateToMillis keeps the column NULL, matching the null check on read.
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
    // Booleans go in as 1 or 0, which the readers turn back via a nonzero test.
    statement.H(9, note.isLocked ? 1L : 0L);
    statement.H(10, note.isTrash ? 1L : 0L);
    statement.H(11, note.isFavorite ? 1L : 0L);
    Long trashedAt = Converters.dateToMillis(note.trashedAt);
    if (trashedAt == null) {
      statement.v(12);
    } else {
      statement.H(12, trashedAt.longValue());
    } 
    // A nonzero id is inserted as given; if that id already exists, the whole row is ignored.
    statement.H(13, note.id);
    ArrayList<ChecklistItem> checklist = note.checklist;
    // The checklist's text comes from `f` on a new `w9.i_2`; a null result stores NULL in to_do.
    String checklistJson = new w9.i_2().f(checklist);
    if (checklistJson == null) {
      statement.v(14);
    } else {
      statement.R(checklistJson, 14);
    } 
    statement.H(15, note.isList ? 1L : 0L);
  }

  public WordInsertionAdapter(WordRoomDatabase database) {
    super(database);
  }
  
  // An id of 0 is bound as NULL so that SQLite assigns a new one.
  @Override
  public final String c() {
    return "INSERT OR IGNORE INTO `word_table` (`title`,`note`,`photo_url`,`date_hour`,`created_at`,`modified_at`,`color`,`password`,`is_locked`,`trash`,`favorite`,`trashed_at`,`id`,`to_do`,`is_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
  }
}
