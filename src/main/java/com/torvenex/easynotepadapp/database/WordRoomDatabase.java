package com.torvenex.easynotepadapp.database;

import android.content.Context;

import app.dao.NoteDao;
import dao.ReminderPermissionListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import n1.v_2;

public abstract class WordRoomDatabase extends v_2 {
    public static volatile WordRoomDatabase INSTANCE;

    public static final int NUMBER_OF_THREADS = 4;

    public abstract NoteDao wordDao();
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static WordRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (WordRoomDatabase.class) {
                if (INSTANCE == null) {
                    v_2.a_2 builder = l8.a_2.g(
                            context.getApplicationContext(),
                            WordRoomDatabase.class, "word_database_note_");
                    builder.a(MIGRATION_1_2);
                    builder.l_3 = false;
                    builder.m = true;
                    builder.d.add(roomCallback);
                    INSTANCE = (WordRoomDatabase) builder.b();
                }
            }
        }
        return INSTANCE;
    }

    public static final o1.a_2 MIGRATION_1_2 = new o1.a_2(1, 2) {
        @Override
        public void a(t1.c_2 database) {
            database.j("ALTER TABLE word_table  ADD COLUMN to_do TEXT DEFAULT NULL");
            database.j("ALTER TABLE word_table  ADD COLUMN is_list INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static v_2.b_2 roomCallback = new b_2() {
        @Override
        public void a(t1.c_2 db) {
            databaseWriteExecutor.execute(new ReminderPermissionListener());
        }
    };

}
