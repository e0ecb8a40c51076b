/*
 * Reaches the DAO through the WordRoomDatabase singleton, so INSTANCE must already be set when the
 * executor runs this task.
 */
package dao;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

/**
 * Run on the write executor when the database is first created: empties word_table through the
 * DAO's blocking delete-all, so a new database starts with no notes.
 */
public final class ClearNotesOnCreate implements Runnable {
    @Override
    public void run() {
        WordRoomDatabase.INSTANCE.wordDao().deleteAllSync();
    }
}
