/*
 * Blocks its thread until the DAO's observeNote flow for the note emits its first value. It then
 * passes that Long id first to NoteReminderScheduler.inserted and then to the callback.
 */
package app.dao;

import app.reminder.NoteReminderScheduler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The editors' insert of a new note, run on the database write executor: inserts the
 * note through the repository's DAO, gives the note its new row id (setting a reminder that waits
 * for it) and reports the id to the callback.
 */
public final class InsertNoteRunnable implements Runnable {
    public final NoteRepository repository;
    public final Note note;
    public final IdCallback callback;

    public InsertNoteRunnable(NoteRepository repository, Note note, IdCallback callback) {
        this.repository = repository;
        this.note = note;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // runBlocking with an empty context runs first() on this same thread, so run() returns
            // only after the flow emits; a flow that completes without emitting makes first()
            // throw.
            Long id = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(repository.noteDao.observeNote(note), continuation));
            NoteReminderScheduler.inserted(note, id);
            callback.onIdReady(id);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the executor thread; the scheduler and the callback
            // are skipped in this case.
            Thread.currentThread().interrupt();
        }
    }
}
