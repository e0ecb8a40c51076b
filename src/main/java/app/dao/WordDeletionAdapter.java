/*
 * Deletes one note's row from word_table by its primary key. Room's deletion adapter builds the
 * statement from createQuery and calls bind for each note, which puts the note's id in the single
 * placeholder.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

public final class WordDeletionAdapter extends EntityDeletionOrUpdateAdapter<Note> {
    public WordDeletionAdapter(WordRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `word_table` WHERE `id` = ?";
    }

  public final void bind(SupportSQLiteStatement statement, Note entity) {
    statement.bindLong(1, entity.id);
  }
}
