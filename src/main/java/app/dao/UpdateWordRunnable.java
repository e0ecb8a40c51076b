/*
 * Runnable whose run() passes the stored Note to update() on the repository's noteDao field, once
 * per call.
 */
package app.dao;

public final class UpdateWordRunnable implements Runnable {
    public final NoteRepository dao;
    public final Note word;

    public UpdateWordRunnable(NoteRepository dao, Note word) {
        this.dao = dao;
        this.word = word;
    }

    @Override
    public final void run() {

     dao.noteDao.update(word);

    }
}
