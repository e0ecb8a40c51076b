/*
 * Implements NoteDao over a Room database for rows of word_table. Writes use helpers built in the
 * constructor and run inside a transaction. delete, update and insertAll acquire a statement, bind
 * the Note, run it and hand the statement back. Reads either build a RoomSQLiteQuery and pass it
 * to a named callable that the invalidation tracker wraps in LiveData, or run the query at once
 * and map each cursor row to a Note. The find methods bind the search text to both LIKE marks and
 * the sort string to every CASE mark, so one string picks the ordering. insertAll and deleteAll
 * suspend through CoroutinesRoom; the other writes block the caller.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Reads and writes Note rows in word_table. Every write calls setTransactionSuccessful() only
 * after its statement finished, and endTransaction() in finally, so a throw skips the first but
 * never the second.
 */
public final class WordDaoImpl implements NoteDao {
    /**
     * Every statement, transaction and invalidation-tracker call in this class goes through this
     * database, and InsertWordCallable reaches it through this public field as well.
     */
    public final RoomDatabase __db;

    /**
     * Insert helper. insert() calls its insert(entity), while insertAll and InsertWordCallable
     * call acquire, bind and release themselves so they can run many rows or read the row id.
     */
    public final WordInsertionAdapter __insertionAdapterOfWord;

    /**
     * Update helper; update() is its only user here, and its bound statement runs with
     * executeUpdateDelete.
     */
    public final WordUpdateAdapter __updateAdapterOfWord;

    /**
     * Delete helper used by delete(); bind fills its statement from the Note passed in.
     */
    public final WordDeletionAdapter __deletionAdapterOfWord;

    /**
     * Prepared statement that gets no bound arguments, shared by deleteAll and deleteAllSync; both
     * acquire it and release it after endTransaction.
     */
    public final DeleteAllStatement __preparedStmtOfDeleteAll;

    /**
     * All four helpers take only the database the DAO keeps, so their creation order has no effect
     * and every statement they prepare targets __db.
     */
    public WordDaoImpl(WordRoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWord = new WordInsertionAdapter(__db);
        this.__deletionAdapterOfWord = new WordDeletionAdapter(__db);
        this.__updateAdapterOfWord = new WordUpdateAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
    }

    /**
     * Runs on the caller's thread. setTransactionSuccessful() is reached only if insert(entity)
     * returns normally.
     */
    @Override
    public void insert(final Note entity) {
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // runs before beginTransaction, so a failed check opens no transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWord.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits if the success flag was set and rolls back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Runs through CoroutinesRoom.execute with the given continuation. One statement is taken from the adapter
     * and reused for every entity.
     */
    @Override
    public Object insertAll(final List<? extends Note> entities,
            final Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run the callable as a transaction. The returned
        // Object is the suspend result Kotlin expects from Java: either the finished Unit or a
        // suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // One acquire serves the whole batch: three notes give three bind and
                    // executeInsert pairs on this single statement, followed by one release.
                    final SupportSQLiteStatement _stmt = __insertionAdapterOfWord.acquire();
                    try {
                        // bind() binds each entity onto the same statement before executeInsert()
                        // runs it. An empty list skips the loop but still commits.
                        for (Note entity : entities) {
                            __insertionAdapterOfWord.bind(_stmt, entity);
                            // The row id from each executeInsert is dropped, so insertAll reports
                            // completion only.
                            _stmt.executeInsert();
                        }
                    } finally {
                        // Released before the commit line, so the helper gets its statement back
                        // even when a row fails partway through the loop.
                        __insertionAdapterOfWord.release(_stmt);
                    }
                    // Reached only after every entity was written, so a failure on any row skips
                    // the commit for the whole batch.
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // The Unit the Kotlin caller receives once the suspend call resumes.
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Runs on the caller's thread. The inner finally returns the statement to the adapter before
     * __db.setTransactionSuccessful(), even when running the statement throws.
     */
    @Override
    public void delete(Note note) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final WordDeletionAdapter _adapter = __deletionAdapterOfWord;
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, note);
                // The affected-row count is ignored, so deleting a Note that matches no row still
                // commits without error.
                _stmt.executeUpdateDelete();
            } finally {
                _adapter.release(_stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    /**
     * Same order as delete: bind, run, return the statement to the adapter, then commit.
     */
    @Override
    public void update(Note note) {
        // Same blocking check as insert(), made before the transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final WordUpdateAdapter _adapter = __updateAdapterOfWord;
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, note);
                // The affected-row count is ignored, so updating a Note that matches no row
                // commits an empty change and reports nothing.
                _stmt.executeUpdateDelete();
            } finally {
                _adapter.release(_stmt);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The statement is taken before beginTransaction(), so it is handed back after
     * endTransaction() in the same finally. This holds even when _stmt.executeUpdateDelete() throws.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Same transactional CoroutinesRoom path as insertAll. The callable binds nothing, since
        // the prepared statement is run with no arguments.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // The row count is ignored, so an already empty table still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Blocking form of deleteAll. Unlike the callable path, it calls
     * assertNotSuspendingTransaction() first, as the other synchronous methods do.
     */
    @Override
    public void deleteAllSync() {
        __db.assertNotSuspendingTransaction();
        // Acquired only after the check passes, so a failed check leaves the shared statement
        // untouched.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Only prepares a statement with no arguments, newest created_at first. The query itself runs
     * later inside AllNotesCallable, which also keeps the statement.
     */
    @Override
    public LiveData getAllNotes() {
        final String _sql = "SELECT * FROM word_table ORDER BY created_at DESC";
        // Acquired with 0 arguments because the SQL has no ? marks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData watches word_table: each write to that table through this database,
        // including the writes above, makes the LiveData run AllNotesCallable again.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new AllNotesCallable(this, _statement));
    }


    /**
     * Blocking read. It runs the newest-first query on the caller's thread and returns a fully
     * built list, so later writes are not reflected in it.
     */
    @Override
    public ArrayList<Note> getAllNotesList() {
        // Same SQL as getAllNotes, so the blocking list and the LiveData list share the
        // newest-first order.
        final String _sql = "SELECT * FROM word_table ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // With false, no in-memory copy of the cursor is requested; the cursor stays open until
        // the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws if a name is missing, which fails the whole read before
            // any Note is built.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_hour");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfTrashedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trashed_at");
            // The id position is found with the others but used only after each Note is
            // constructed.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_do");
            final int _cursorIndexOfIsList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_list");
            // getCount sizes the list up front: 40 rows give capacity 40, so adding never regrows
            // it.
            final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Note _item;
                final String _tmpTitle;
                // For text columns, a SQL NULL becomes Java null rather than a string.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final String _tmpPhotoUrl;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null;
                } else {
                    _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                }
                // Timestamps are stored as long millis. A NULL column is passed on as a null Long,
                // and Converters.millisToDate builds the Date from it.
                final Date _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = Converters.millisToDate(_tmp);
                final Date _tmpCreatedAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = Converters.millisToDate(_tmp_1);
                final Date _tmpModifiedAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                _tmpModifiedAt = Converters.millisToDate(_tmp_2);
                // color, like the flag columns below, is read with getInt directly and has no null
                // branch.
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpPassword;
                // password keeps SQL NULL as null, the same way as the other text columns.
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                // Flags are stored as integers: any nonzero value maps to true, so 1 and 2 both
                // give true and only 0 gives false.
                final boolean _tmpIsLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_3 != 0;
                final boolean _tmpTrash;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfTrash);
                _tmpTrash = _tmp_4 != 0;
                final boolean _tmpFavorite;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_5 != 0;
                final Date _tmpTrashedAt;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTrashedAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfTrashedAt);
                }
                _tmpTrashedAt = Converters.millisToDate(_tmp_6);
                // The checklist is stored as one text value. parseChecklist receives that raw
                // text, or null for a NULL column, and builds the item list.
                final ArrayList<ChecklistItem> _tmpToDo;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfToDo)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfToDo);
                }
                _tmpToDo = Converters.parseChecklist(_tmp_7);
                final boolean _tmpIs_list;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsList);
                _tmpIs_list = _tmp_8 != 0;
                // The constructor takes every column except id, so id is set on the new object
                // right after it.
                _item = new Note(_tmpTitle, _tmpNote, _tmpPhotoUrl, _tmpDate, _tmpCreatedAt, _tmpModifiedAt, _tmpColor, _tmpPassword, _tmpIsLocked, _tmpTrash, _tmpFavorite, _tmpTrashedAt, _tmpToDo, _tmpIs_list);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Rows are appended in cursor order, which the ORDER BY fixes as newest created_at
                // first; rows with equal created_at have no set order between them.
                _result.add(_item);
            }
            // The return value is fixed before the finally runs, so closing the cursor and
            // releasing the query leave the list intact.
            return _result;
        } finally {
            // Both cleanup steps run on every path, including a throw from a converter midway
            // through the loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same blocking read and row mapping as getAllNotesList, but the SQL has no ORDER BY, so it
     * sets no row order.
     */
    @Override
    public ArrayList<Note> getAllNotesUnordered() {
        final String _sql = "SELECT * FROM word_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_hour");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfTrashedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trashed_at");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "to_do");
            final int _cursorIndexOfIsList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_list");
            // Sized from the row count, as in the ordered list.
            final ArrayList<Note> _result = new ArrayList<Note>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Note _item;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final String _tmpPhotoUrl;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null;
                } else {
                    _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                }
                // The four millisecond columns (date_hour, created_at, modified_at, trashed_at)
                // all use this null-aware read followed by Converters.millisToDate.
                final Date _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = Converters.millisToDate(_tmp);
                final Date _tmpCreatedAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = Converters.millisToDate(_tmp_1);
                final Date _tmpModifiedAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                _tmpModifiedAt = Converters.millisToDate(_tmp_2);
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final boolean _tmpIsLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_3 != 0;
                final boolean _tmpTrash;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfTrash);
                _tmpTrash = _tmp_4 != 0;
                final boolean _tmpFavorite;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_5 != 0;
                final Date _tmpTrashedAt;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTrashedAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfTrashedAt);
                }
                _tmpTrashedAt = Converters.millisToDate(_tmp_6);
                // The checklist text goes through parseChecklist, as in getAllNotesList.
                final ArrayList<ChecklistItem> _tmpToDo;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfToDo)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfToDo);
                }
                _tmpToDo = Converters.parseChecklist(_tmp_7);
                final boolean _tmpIs_list;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsList);
                _tmpIs_list = _tmp_8 != 0;
                _item = new Note(_tmpTitle, _tmpNote, _tmpPhotoUrl, _tmpDate, _tmpCreatedAt, _tmpModifiedAt, _tmpColor, _tmpPassword, _tmpIsLocked, _tmpTrash, _tmpFavorite, _tmpTrashedAt, _tmpToDo, _tmpIs_list);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Appended in whatever order SQLite yields the rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Live query over rows with trash = 0 and is_list = 0 whose note or title matches search under
     * LIKE. The SQL has eight ? marks: two for search, then six CASE keys that each take the same
     * sort string.
     */
    @Override
    public LiveData findTextNotes(String search, String sort) {
        // Each CASE yields its column only when the bound sort equals its label, and NULL for
        // every row otherwise, so a key that does not match ties every row and leaves the order to
        // the next key. With sort = "title_desc", the first CASE is NULL throughout, the second
        // yields title sorted DESC, and the rest are NULL. A sort that matches no label, or a null
        // sort, leaves every key NULL and the order unspecified.
        final String _sql = "SELECT * FROM word_table WHERE trash = 0 AND is_list = 0 AND (note LIKE ? OR title LIKE ?) ORDER BY  CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC,CASE ? WHEN 'favorite_desc' THEN favorite END DESC";
        // The 8 equals the number of ? marks in the SQL, and the binds below fill positions 1 to 8
        // in order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // search is bound exactly as given, with no wildcards added. "cat" matches only a note or
        // title equal to "cat" (SQLite LIKE ignores ASCII case), while "%cat%" matches any that
        // contain it. A null search binds NULL, LIKE NULL is never true, and no rows come back.
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // The same search fills the title LIKE, so one string searches both columns.
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 3 to 8 each receive sort, one per CASE in SQL order; a null sort binds NULL to
        // all six.
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 8;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // The LiveData runs TextNotesCallable again on each word_table write, always with the
        // search and sort bound here; new arguments need a new call.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new TextNotesCallable(this, _statement));
    }


    /**
     * Live query over rows with trash = 1 that match search. It has seven ? marks: two for search
     * and five CASE keys, because this query has no favorite key.
     */
    @Override
    public LiveData findTrashedNotes(String search, String sort) {
        // trashed_at DESC comes first, so the most recently trashed note leads and the sort keys
        // only order notes that share the same trashed_at value.
        final String _sql = "SELECT * FROM word_table WHERE trash = 1 AND (note LIKE ? OR title LIKE ?) ORDER BY trashed_at DESC,CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC";
        // 7, one per ? mark in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 3 to 7 take sort for the five CASE keys.
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // TrashedNotesCallable receives the bound statement and runs again on any word_table
        // write.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new TrashedNotesCallable(this, _statement));
    }


    /**
     * Live query over rows with trash = 0 and is_locked = 1. The search and sort binding follows
     * findTextNotes: eight ? marks in the same order.
     */
    @Override
    public LiveData findLockedNotes(String search, String sort) {
        // Only is_locked = 1 differs from the text query's filter; the six ORDER BY keys are the
        // same.
        final String _sql = "SELECT * FROM word_table WHERE trash = 0 AND is_locked = 1 AND (note LIKE ? OR title LIKE ?) ORDER BY  CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC,CASE ? WHEN 'favorite_desc' THEN favorite END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 3 to 8 take sort, one per CASE.
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 8;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // LockedNotesCallable is run again on each word_table write.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new LockedNotesCallable(this, _statement));
    }



    /**
     * Live query over rows with trash = 0 and favorite = 1 that match search. It has seven ?
     * marks: two for search and five CASE keys, with no favorite key.
     */
    @Override
    public LiveData findFavoriteNotes(String search, String sort) {
        // With favorite = 1 in the WHERE clause, NOT favorite is 0 on every returned row, so the
        // first key ties throughout and the CASE keys decide the order.
        final String _sql = "SELECT * FROM word_table WHERE trash = 0 AND favorite = 1 AND (note LIKE ? OR title LIKE ?) ORDER BY NOT favorite ASC, CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 3 to 7 take sort.
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // FavoriteNotesCallable receives the bound statement and runs again on each word_table
        // write.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new FavoriteNotesCallable(this, _statement));
    }


    /**
     * Live query over rows whose date_hour is later than date and that match search. There is no
     * trash filter, so trashed notes can appear. The eight ? marks are filled in this order: date,
     * search twice, then five CASE keys.
     */
    @Override
    public LiveData findNotesAfterDate(String search, String sort, Date date) {
        // The comparison is on stored millis and is strict: a note with date_hour 1000 passes for
        // a bound 999 but not for a bound 1000.
        final String _sql = "SELECT * FROM word_table WHERE date_hour > ? AND (note LIKE ? OR title LIKE ?) ORDER BY CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // The date is turned into millis before binding. If Converters.dateToMillis gives null,
        // NULL is bound, date_hour > NULL is never true, and no rows come back.
        final Long _tmp = Converters.dateToMillis(date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        // Search lands on positions 2 and 3 here, one later than in the other find queries because
        // the date comes first.
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 3;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 4 to 8 take sort for the five CASE keys.
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 8;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // NotesAfterDateCallable runs again on each word_table write, always with the date bound
        // here.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new NotesAfterDateCallable(this, _statement));
    }


    /**
     * Live query over all rows with trash = 0 that match search, lists and text notes alike.
     * Binding uses the same eight positions as findTextNotes.
     */
    @Override
    public LiveData findActiveNotes(String search, String sort) {
        // This filter has neither the is_list nor the is_locked condition, so its result contains
        // the text, list and locked results.
        final String _sql = "SELECT * FROM word_table WHERE trash = 0 AND (note LIKE ? OR title LIKE ?) ORDER BY CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC,CASE ? WHEN 'favorite_desc' THEN favorite END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        // Positions 3 to 8 take sort for the six CASE keys.
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 8;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // ActiveNotesCallable runs again on each word_table write.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new ActiveNotesCallable(this, _statement));
    }


    /**
     * Rows with trash = 0 and is_list = 1. The eight parameters are bound the same way as in
     * findTextNotes.
     */
    @Override
    public LiveData findListNotes(String search, String sort) {
        final String _sql = "SELECT * FROM word_table WHERE trash = 0 AND is_list = 1 AND (note LIKE ? OR title LIKE ?) ORDER BY  CASE ? WHEN 'title_asc' THEN title END ASC,CASE ? WHEN 'title_desc' THEN title END DESC,CASE ? WHEN 'date_asc' THEN created_at END DESC,CASE ? WHEN 'date_desc' THEN created_at END ASC,CASE ? WHEN 'color_asc' THEN color END DESC,CASE ? WHEN 'favorite_desc' THEN favorite END DESC";
        // 8 matches the two LIKE marks plus six CASE marks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, search);
        }
        _argIndex = 3;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 4;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 5;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 6;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 7;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        _argIndex = 8;
        if (sort == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sort);
        }
        // ListNotesCallable receives the statement bound above and runs again whenever word_table
        // changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new ListNotesCallable(this, _statement));

    }


    /**
     * Live view of the row with the highest id. On an empty table MAX(id) is NULL, id = NULL
     * matches nothing, and the query yields no row.
     */
    @Override
    public LiveData getLastNote() {
        // The subquery is evaluated on every rerun, so after an insert with a larger id the
        // LiveData moves to that note.
        final String _sql = "SELECT * FROM word_table WHERE id = (SELECT MAX(id) FROM word_table)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new LastNoteCallable(this, _statement));
    }

    /**
     * Live view of a single row. An id that has no row gives an empty result to NoteByIdCallable.
     */
    @Override
    public LiveData getNoteById(long id) {
        final String _sql = "SELECT * FROM word_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long at the only ? mark.
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{
                "word_table"}, new NoteByIdCallable(this, _statement));
    }

    // Deferred insert; the callable yields the new row id
    @Override
    public Flow observeNote(Note note) {
        // Nothing is written yet; the callable only holds this DAO and the note for later.
        InsertWordCallable insertCallable = new InsertWordCallable(this, note);
        // asFlow wraps call as a cold flow, so each collection invokes call once, which opens a
        // transaction and inserts the note. Collecting twice therefore inserts two rows and emits
        // two ids, and the insert runs in the context of the collecting coroutine.
        return FlowKt.asFlow(insertCallable::call);
    }

}
