package app.dao;

/**
 * run() removes the held note through noteDao.delete, on the executing thread.
 */
public final class InsertWordRunnable implements Runnable {
    public final NoteRepository dao;
    public final Note word;

    public InsertWordRunnable(NoteRepository dao, Note word) {
        this.dao = dao;
        this.word = word;
    }

    @Override
    public final void run() {

     dao.noteDao.delete(word);

    }
}
