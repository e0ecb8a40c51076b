package app.dao;

import java.util.concurrent.Callable;

/**
 * Each call() inserts the note again. The value from U() is boxed as a Long and returned after
 * p(), and l() still runs in finally.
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
        dao.__db.c();
        try {
            WordInsertionAdapter adapter = dao.__insertionAdapterOfWord;
            Note note = this.entity;
            s1.f_2 statement = adapter.a();

            long rowId;
            try {
                adapter.e(statement, note);
                rowId = statement.U();
            } finally {
                adapter.d(statement);
            }

            dao.__db.p();
            return rowId;
        } finally {
            dao.__db.l();
        }
    }
}
