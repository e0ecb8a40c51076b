/*
 * Packages one note deletion so it can be handed to an executor or a thread. The note is fixed
 * when the runnable is built.
 */
package app.dao;

/**
 * run() removes the held note through noteDao.delete, on the executing thread.
 */
public final class DeleteWordRunnable implements Runnable {
    public final NoteRepository dao;
    public final Note word;

    public DeleteWordRunnable(NoteRepository dao, Note word) {
        this.dao = dao;
        this.word = word;
    }

    @Override
    public final void run() {

     dao.noteDao.delete(word);

    }
}
