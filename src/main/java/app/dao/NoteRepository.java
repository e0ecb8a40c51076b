/*
 * Wraps a single NoteDao in a public final field, so every holder of this repository uses the same
 * DAO.
 */
package app.dao;

/**
 * Holds the DAO that the view models, editors and backup write and read notes through.
 */
public final class NoteRepository {
    public final NoteDao noteDao;

    public NoteRepository(NoteDao noteDao) {
        this.noteDao = noteDao;
    }
}
