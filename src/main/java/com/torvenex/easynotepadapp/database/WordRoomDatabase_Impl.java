/*
 * Concrete Room database for the notes schema at version 2, with a single table, word_table.
 * createOpenHelper supplies the delegate the open helper calls to create, drop, validate and open
 * the database. onOpen records the live connection and starts the invalidation tracker, which
 * watches word_table so that observable queries run again after writes. wordDao hands out one
 * lazily created WordDaoImpl shared by all callers, and clearAllTables empties the table without
 * changing its schema.
 */
package com.torvenex.easynotepadapp.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.NoteDao;
import app.dao.WordDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
    /**
     * Written once under the lock in wordDao; volatile lets the unlocked fast-path read see the
     * finished object.
     */
    public volatile WordDaoImpl _wordDAO;
    public static final
    int ZERO = 0;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 given to the delegate is compared with the version stored in the file to
        // choose between creating, migrating or opening; the first hash passed after the delegate
        // must equal the value written by createAllTables, and the open helper checks the stored
        // value against it on each open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and nullability here must match onValidateSchema; only
                // trashed_at and to_do accept NULL, and id is an autoincrementing key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`title` TEXT NOT NULL, `note` TEXT NOT NULL, `photo_url` TEXT NOT NULL, `date_hour` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `color` INTEGER NOT NULL, `password` TEXT NOT NULL, `is_locked` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `trashed_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `to_do` TEXT, `is_list` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash in room_master_table so that later opens can
                // detect a schema that changed without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc70b11b217525776ad68d425b5e7ba9')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration runs; this schema
                // declares no full-text or shadow tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used by the destructive migration path; dropping word_table is enough because it
                // is the only data table, and the open helper then rebuilds it through
                // createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `word_table`");
                final List<? extends RoomDatabase.Callback> _callbacks = WordRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        WordRoomDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = WordRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        // Forwards first-time creation to the registered callbacks, including
                        // roomCallback from WordRoomDatabase, so its ClearNotesOnCreate task runs
                        // only for a new file.
                        WordRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the tracker initialised before the callbacks run,
                // so the callbacks work against a database that is already set up.
                WordRoomDatabase_Impl.this.mDatabase = _db;
                WordRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = WordRoomDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        WordRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of word_table: each Column takes the name, the type, a not-null
                // flag, the primary-key position (1 for id, 0 for every other column), a default
                // value (none here) and a source flag.
                final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(15);
                _columnsNote.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNote.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                _columnsNote.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, 1));
                _columnsNote.put("date_hour", new TableInfo.Column("date_hour", "INTEGER", true, 0, null, 1));
                _columnsNote.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsNote.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, 1));
                _columnsNote.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
                _columnsNote.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsNote.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, 1));
                _columnsNote.put("trash", new TableInfo.Column("trash", "INTEGER", true, 0, null, 1));
                _columnsNote.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsNote.put("trashed_at", new TableInfo.Column("trashed_at", "INTEGER", false, 0, null, 1));
                _columnsNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNote.put("to_do", new TableInfo.Column("to_do", "TEXT", false, 0, null, 1));
                _columnsNote.put("is_list", new TableInfo.Column("is_list", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysNote = new HashSet(0);
                final HashSet _indicesNote = new HashSet(0);
                final TableInfo _infoNote = new TableInfo("word_table", _columnsNote, _foreignKeysNote, _indicesNote);
                final TableInfo _existingNote = TableInfo.read(_db, "word_table");
                // Any difference from the table on disk in columns, types, nullability or key
                // position fails validation; the message prints the expected and found definitions
                // one after the other, and the open helper then throws instead of opening the
                // database.
                if (!_infoNote.equals(_existingNote)) {
                    return new RoomOpenHelper.ValidationResult(false, "word_table(com.torvenex.easynotepadapp.database.Word).\n"
                            + " Expected:\n" + _infoNote + "\n"
                            + " Found:\n" + _existingNote);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fc70b11b217525776ad68d425b5e7ba9", "c7c425a4730460b3f5440d48b5a509b6");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The two false flags keep the file in the normal database directory and turn off recovery
        // that allows data loss.
        SupportSQLiteOpenHelper.Configuration builder = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        // The SQLite open-helper factory set on the Room builder creates the actual helper from
        // this configuration.
        return config.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(ZERO);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(ZERO);
        // With no shadow or view tables, observers are keyed directly on word_table, so any
        // insert, update or delete there notifies the LiveData queries that read it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "word_table");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations, so schema changes depend on MIGRATION_1_2 or the
        // destructive fallback.
        return Arrays.asList(new Migration[ZERO]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> HashMap = new HashMap();
        // NoteDao needs no type converters, so it maps to an empty list.
        HashMap.put(NoteDao.class, Collections.emptyList());
        return HashMap;
    }

    @Override
    public void clearAllTables() {
        // Deletes rows only; unlike dropAllTables, the table, its schema and the stored identity
        // hash stay in place.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `word_table`");
    }

    @Override
    public NoteDao wordDao() {
        // Fast path without locking once the DAO exists; the second check inside the lock stops
        // two threads that both saw null from creating two instances.
        if (_wordDAO != null) {
            return _wordDAO;
        } else {
            synchronized (this) {
                if (_wordDAO == null) {
                    _wordDAO = new WordDaoImpl(this);
                }
                return _wordDAO;
            }
        }
    }
}
