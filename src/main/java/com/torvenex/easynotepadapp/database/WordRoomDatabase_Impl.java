package com.torvenex.easynotepadapp.database;

import android.content.Context;

import androidx.biometric.h0_2;
import androidx.biometric.z;

import app.dao.NoteDao;
import dao.WordDaoImpl;

import bb.h_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.e_2;
import n1.l_2;
import n1.v_2;
import n1.w_2;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
    public volatile WordDaoImpl _wordDAO;
    public static final
    int ZERO = 0;

    @Override
    public s1.c_2 e(e_2 config) {
        w_2 _openCallback = new w_2(config, new w_2.a_2(2) {
            @Override
            public void a(t1.c_2 _db) {
                _db.j("CREATE TABLE IF NOT EXISTS `word_table` (`title` TEXT NOT NULL, `note` TEXT NOT NULL, `photo_url` TEXT NOT NULL, `date_hour` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL, `color` INTEGER NOT NULL, `password` TEXT NOT NULL, `is_locked` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `trashed_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `to_do` TEXT, `is_list` INTEGER NOT NULL)");
                _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc70b11b217525776ad68d425b5e7ba9')");
            }

            @Override
            public void f(t1.c_2 _db) {
                h0_2.l(_db);
            }

            @Override
            public void b(t1.c_2 _db) {
                _db.j("DROP TABLE IF EXISTS `word_table`");
                final List<? extends v_2.b_2> _callbacks = WordRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        WordRoomDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(t1.c_2 _db) {
                final List<? extends v_2.b_2> _callbacks = WordRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        WordRoomDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(t1.c_2 _db) {
                WordRoomDatabase_Impl.this.a = _db;
                WordRoomDatabase_Impl.this.m(_db);
                final List<? extends v_2.b_2> _callbacks = WordRoomDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = ZERO, _size = _callbacks.size(); _i < _size; _i++) {
                        WordRoomDatabase_Impl.this.g.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public w_2.b_2 g(t1.c_2 _db) {
                final HashMap<String, p1.a_2.a_3> _columnsNote = new HashMap<String, p1.a_2.a_3>(15);
                _columnsNote.put("title", new p1.a_2.a_3(0, 1, "title", "TEXT", null, true));
                _columnsNote.put("note", new p1.a_2.a_3(0, 1, "note", "TEXT", null, true));
                _columnsNote.put("photo_url", new p1.a_2.a_3(0, 1, "photo_url", "TEXT", null, true));
                _columnsNote.put("date_hour", new p1.a_2.a_3(0, 1, "date_hour", "INTEGER", null, true));
                _columnsNote.put("created_at", new p1.a_2.a_3(0, 1, "created_at", "INTEGER", null, true));
                _columnsNote.put("modified_at", new p1.a_2.a_3(0, 1, "modified_at", "INTEGER", null, true));
                _columnsNote.put("color", new p1.a_2.a_3(0, 1, "color", "INTEGER", null, true));
                _columnsNote.put("password", new p1.a_2.a_3(0, 1, "password", "TEXT", null, true));
                _columnsNote.put("is_locked", new p1.a_2.a_3(0, 1, "is_locked", "INTEGER", null, true));
                _columnsNote.put("trash", new p1.a_2.a_3(0, 1, "trash", "INTEGER", null, true));
                _columnsNote.put("favorite", new p1.a_2.a_3(0, 1, "favorite", "INTEGER", null, true));
                _columnsNote.put("trashed_at", new p1.a_2.a_3(0, 1, "trashed_at", "INTEGER", null, false));
                _columnsNote.put("id", new p1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                _columnsNote.put("to_do", new p1.a_2.a_3(0, 1, "to_do", "TEXT", null, false));
                _columnsNote.put("is_list", new p1.a_2.a_3(0, 1, "is_list", "INTEGER", null, true));
                final HashSet _foreignKeysNote = new HashSet(0);
                final HashSet _indicesNote = new HashSet(0);
                final p1.a_2 _infoNote = new p1.a_2("word_table", _columnsNote, _foreignKeysNote, _indicesNote);
                final p1.a_2 _existingNote = p1.a_2.a(_db, "word_table");
                if (!_infoNote.equals(_existingNote)) {
                    return new w_2.b_2("word_table(com.torvenex.easynotepadapp.database.Word).\n"
                            + " Expected:\n" + _infoNote + "\n"
                            + " Found:\n" + _existingNote, false);
                }
                return new w_2.b_2(null, true);
            }
        }, "fc70b11b217525776ad68d425b5e7ba9", "c7c425a4730460b3f5440d48b5a509b6");
        final Context context = config.a;
        h_2.e(context, "context");
        s1.c_2.b_2 builder = new s1.c_2.b_2(context, config.b, _openCallback, false, false);
        return config.c.b(builder);
    }

    @Override
    public l_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(ZERO);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(ZERO);
        return new l_2(this, _shadowTablesMap, _viewTables, "word_table");
    }

    @Override
    public List f(LinkedHashMap LinkedHashMap) {
        return Arrays.asList(new o1.a_2[ZERO]);
    }

    @Override
    public Set<Class<? extends z>> h() {
        return new HashSet<Class<? extends z>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        HashMap<Class<?>, List<Class<?>>> HashMap = new HashMap();
        HashMap.put(NoteDao.class, Collections.emptyList());
        return HashMap;
    }

    @Override
    public NoteDao wordDao() {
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
