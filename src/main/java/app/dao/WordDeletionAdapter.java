package app.dao;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

public final class WordDeletionAdapter extends n1.g_2<Note> {
    public WordDeletionAdapter(WordRoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM `word_table` WHERE `id` = ?";
    }

  public final void e(s1.f_2 statement, Object entity) {
    // Only the id is bound; the note's other fields play no part in the match.
    statement.H(1, ((Note) entity).id);
  }
}
