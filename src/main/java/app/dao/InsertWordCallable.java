package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Each call() inserts the note again. The value from executeInsert() is boxed as a Long and
 * returned after setTransactionSuccessful(), and endTransaction() still runs in finally.
 */
public final class InsertWordCallable implements Callable {

    public final WordDaoImpl dao;

    public final Note entity;

    public InsertWordCallable(WordDaoImpl dao, Note entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        dao.__db.beginTransaction();
        try {
            WordInsertionAdapter adapter = dao.__insertionAdapterOfWord;
            Note note = this.entity;
            SupportSQLiteStatement statement = adapter.acquire();

            long rowId;
            try {
                adapter.bind(statement, note);
                rowId = statement.executeInsert();
            } finally {
                adapter.release(statement);
            }

            dao.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
