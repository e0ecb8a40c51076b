package app.dao;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import n1.c0_2;

/**
 * No WHERE clause, so every row in word_table is removed.
 */
public final class DeleteAllWordsQuery extends c0_2 {
    public DeleteAllWordsQuery(WordRoomDatabase database) {
        super(database);
    }

  @Override
  public final String c() {
    return "DELETE FROM word_table";
  }
}
