/*
 * Holds the process-wide Room database for notes and a shared executor for database writes.
 * getDatabase builds the instance once, with the migration from schema 1 to 2, a destructive
 * fallback for any other version change, and a creation callback that queues ClearNotesOnCreate on
 * the executor.
 */
package com.torvenex.easynotepadapp.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.NoteDao;
import dao.ClearNotesOnCreate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WordRoomDatabase extends RoomDatabase {
    /**
     * volatile so that the double-checked locking in getDatabase publishes a fully built instance
     * to every thread.
     */
    public static volatile WordRoomDatabase INSTANCE;

    public static final int NUMBER_OF_THREADS = 4;

    public abstract NoteDao wordDao();
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static WordRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (WordRoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is passed so the singleton does not keep a reference
                    // to an activity or service given by the caller.
                    RoomDatabase.Builder<WordRoomDatabase> builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            WordRoomDatabase.class, "word_database_note_");
                    builder.addMigrations(MIGRATION_1_2);
                    // Upgrades with no registered migration path drop and recreate the tables,
                    // losing stored notes; only 1 to 2 is covered by MIGRATION_1_2.
                    builder.fallbackToDestructiveMigration();
                    builder.addCallback(roomCallback);
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE word_table  ADD COLUMN to_do TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE word_table  ADD COLUMN is_list INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static RoomDatabase.Callback roomCallback = new Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            // onCreate fires only when the database file is first created, not on later opens, and
            // the task then runs on the shared pool instead of the calling thread.
            databaseWriteExecutor.execute(new ClearNotesOnCreate());
        }
    };

}
