/*
 * Supplies the SQL text to Room's SharedSQLiteStatement, which compiles it and reuses the compiled
 * statement every time word_table is cleared.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

/**
 * No WHERE clause, so every row in word_table is removed.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(WordRoomDatabase database) {
        super(database);
    }

  @Override
  public final String createQuery() {
    return "DELETE FROM word_table";
  }
}
