/*
 * Drives the Room notes database end to end under Robolectric. setUp routes Room's IO work to
 * counted threads, open() builds a NoteViewModel whose repository creates the database, and
 * settle() waits until the write executor and those threads are idle. Inserts and DAO calls go
 * through onWriter so they run on the write executor, while the lists are LiveData read after
 * settling. tearDown closes and clears the singleton, so each test builds a fresh database.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.NoteViewModel;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notes database through Room: the repository's insert, the DAO's queries, the lists. */
@RunWith(RobolectricTestRunner.class)
public class NoteDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private NoteViewModel viewModel;
    private NoteDao dao;
    /**
     * Counts disk-IO tasks still running; settle() polls it down to zero.
     */
    private final AtomicInteger busy = new AtomicInteger();

    @Before
    public void setUp() {
        // Room's background work runs on threads that settle() waits for; results post at once.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Each IO task gets its own new thread, and the counter drops only in finally, so it
            // reaches zero only after every task has ended, even one that threw.
            @Override public void executeOnDiskIO(Runnable runnable) {
                busy.incrementAndGet();
                new Thread(() -> { try { runnable.run(); } finally { busy.decrementAndGet(); } }).start();
            }
            // Posting runs on the calling thread and isMainThread always answers true. This makes
            // LiveData's main-thread checks pass on the test thread and on IO threads, and a
            // posted value is set before the task that posted it ends.
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
    }

    @After
    public void tearDown() {
        WordRoomDatabase.INSTANCE.close();
        // Nulling INSTANCE makes the next test build and open a new database instead of reusing
        // the closed one.
        WordRoomDatabase.INSTANCE = null;
        // Clearing the delegate returns ArchTaskExecutor to its default executors for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private void open() throws Exception {
        viewModel = new NoteViewModel(RuntimeEnvironment.getApplication());
        dao = viewModel.repository.noteDao;
        // The first query is what opens the database, so the create callback fires here.
        onWriter(dao::getAllNotesList);
        settle(); // the create callback's delete-all has run
    }

    private static <T> T onWriter(Callable<T> job) throws Exception {
        // get() blocks the test until the job has run, and rethrows any failure wrapped in
        // ExecutionException.
        return WordRoomDatabase.databaseWriteExecutor.submit(job).get();
    }

    private void settle() throws Exception {
        // There is one party per executor thread plus the test. The barrier trips only when
        // NUMBER_OF_THREADS executor threads are inside a barrier task at the same time, so each
        // of those threads has finished whatever it was running before.
        CyclicBarrier barrier = new CyclicBarrier(WordRoomDatabase.NUMBER_OF_THREADS + 1);
        for (int i = 0; i < WordRoomDatabase.NUMBER_OF_THREADS; i++) {
            WordRoomDatabase.databaseWriteExecutor.execute(() -> {
                try { barrier.await(); } catch (Exception e) { throw new AssertionError(e); }
            });
        }
        barrier.await();
        while (busy.get() > 0) Thread.sleep(5);
    }

    private static Note note(String title, long created, int color, boolean locked, boolean favorite, boolean list) {
        // The three Date arguments are created + 1000, created and created, so a note made with
        // 2000 carries 3000 in its first date and 2000 in the other two.
        return new Note(title, "text of " + title, "", new Date(created + 1000), new Date(created),
                new Date(created), color, "", locked, false, favorite, null, null, list);
    }

    private long insert(Note note) throws Exception {
        // A one-element array lets the callback lambda write the id; the test reads it once
        // onWriter returns, relying on the callback having run inside that job.
        long[] id = {0};
        onWriter(() -> { new InsertNoteRunnable(viewModel.repository, note, value -> id[0] = value).run(); return null; });
        return id[0];
    }

    @SuppressWarnings("unchecked")
    private <T> T read(LiveData live) throws Exception {
        // Only an active observer makes a Room LiveData run its query. The empty observer stays
        // registered, and settle() waits for the query threads before the value is read.
        live.observeForever(value -> { });
        settle();
        return (T) live.getValue();
    }

    private static List<String> titles(Object notes) {
        List<String> titles = new ArrayList<>();
        for (Note note : (List<Note>) notes) titles.add(note.title);
        return titles;
    }

    private List<String> titles(MutableLiveData<String[]> query, LiveData notes, String search, String sort) throws Exception {
        // The array holds the search pattern and the sort key; setting it from the test thread is
        // allowed because isMainThread answers true.
        query.setValue(new String[]{search, sort});
        return titles(read(notes));
    }

    @Test
    public void noteInsertedThroughRepositoryComesBackFromEachList() throws Exception {
        open();
        long textId = insert(note("text", 1000, 0, false, true, false));
        long taskId = insert(note("task", 2000, 0, false, false, true));
        insert(note("secret", 3000, 0, true, false, false));
        // Ids grow with insertion order.
        assertTrue(taskId > textId);

        // Only the locked note appears in the safe list and only the list note in the task list,
        // while the text list holds both non-list notes.
        assertEquals(Arrays.asList("text", "task", "secret"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "date_desc"));
        assertEquals(Arrays.asList("text", "secret"), titles(viewModel.textQuery, viewModel.textNotes, "%%", "date_desc"));
        assertEquals(Arrays.asList("task"), titles(viewModel.taskQuery, viewModel.taskNotes, "%%", "date_desc"));
        assertEquals(Arrays.asList("secret"), titles(viewModel.safeQuery, viewModel.safeNotes, "%%", "date_desc"));
        assertEquals(Arrays.asList(), titles(viewModel.trashQuery, viewModel.trashNotes, "%%", "date_desc"));
        assertEquals(Arrays.asList("text"), titles(read(dao.findFavoriteNotes("%%", "title_asc"))));
        // The task note's dates are 3000, 2000 and 2000, the secret's are 4000, 3000 and 3000, and
        // the text note's first date is 2000. A cut-off of 2500 keeps exactly the two whose first
        // date, created + 1000, is later.
        assertEquals(Arrays.asList("task", "secret"), titles(read(dao.findNotesAfterDate("%%", "date_desc", new Date(2500)))));
        assertEquals("task", ((Note) read(dao.getNoteById(taskId))).title);
        // lastNote resolves to the secret note, which is both the last one inserted and the one
        // with the latest dates.
        assertEquals("secret", ((Note) read(viewModel.lastNote)).title);
        assertEquals(3, onWriter(dao::getAllNotesUnordered).size());
    }

    @Test
    public void searchAndSortOrderChangeWhatComesBack() throws Exception {
        open();
        insert(note("banana", 2000, 1, false, false, false));
        insert(note("apple", 3000, 2, false, true, false));
        insert(note("cherry", 1000, 3, false, false, false));

        assertEquals(Arrays.asList("apple", "banana", "cherry"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "title_asc"));
        assertEquals(Arrays.asList("cherry", "banana", "apple"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "title_desc"));
        assertEquals(Arrays.asList("apple", "banana", "cherry"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "date_asc"));
        assertEquals(Arrays.asList("cherry", "banana", "apple"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "date_desc"));
        // The colours are banana 1, apple 2 and cherry 3, and color_asc is expected to list them
        // as 3, 2, 1.
        assertEquals(Arrays.asList("cherry", "apple", "banana"), titles(viewModel.allQuery, viewModel.allNotes, "%%", "color_asc"));
        assertEquals("apple", titles(viewModel.allQuery, viewModel.allNotes, "%%", "favorite_desc").get(0));
        // The search uses % wildcards; %nan% matches only banana.
        assertEquals(Arrays.asList("banana"), titles(viewModel.allQuery, viewModel.allNotes, "%nan%", "title_asc"));
    }

    @Test
    public void updateDeleteDeleteAllAndInsertAll() throws Exception {
        open();
        Note first = note("first", 1000, 0, false, false, false);
        // The long id is narrowed to the entity's int id so that update and delete can find the
        // row.
        first.id = (int) insert(first);
        Note second = note("second", 2000, 0, false, false, false);
        second.id = (int) insert(second);

        first.title = "renamed";
        onWriter(() -> { dao.update(first); dao.delete(second); return null; });
        assertEquals(Arrays.asList("renamed"), titles(onWriter(dao::getAllNotesList)));

        // insertAll and deleteAll are suspend functions, so they are called through runBlocking,
        // which supplies the continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insertAll(Arrays.asList(
                note("x", 3000, 0, false, false, false), note("y", 4000, 0, false, false, false)), c));
        // The plain list comes back newest first: y (4000), x (3000), renamed (1000).
        assertEquals(Arrays.asList("y", "x", "renamed"), titles(onWriter(dao::getAllNotesList)));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(c));
        assertTrue(onWriter(dao::getAllNotesList).isEmpty());
    }

    @Test
    public void deleteMovesToTrashThenDeletingFromTrashRemoves() throws Exception {
        open();
        Note note = note("old", 1000, 0, false, false, false);
        note.id = (int) insert(note);
        // Reading the trash list once sets its query and keeps it observed, so the read after the
        // delete sees the change.
        titles(viewModel.trashQuery, viewModel.trashNotes, "%%", "title_asc");

        // settle() follows each delete so that its database work finishes before the lists are
        // read.
        viewModel.delete(note);
        settle();
        List<Note> trash = read(viewModel.trashNotes);
        assertEquals(Arrays.asList("old"), titles(trash));
        assertTrue(trash.get(0).isTrash);
        assertNotNull(trash.get(0).trashedAt);
        assertEquals(Arrays.asList(), titles(viewModel.allQuery, viewModel.allNotes, "%%", "title_asc"));

        viewModel.delete(trash.get(0));
        settle();
        assertTrue(onWriter(dao::getAllNotesList).isEmpty());
    }

    @Test
    public void versionOneDatabaseMigratesToTwo() throws Exception {
        // mkdirs makes sure the database directory exists before SQLite opens a file in it.
        context.getDatabasePath("word_database_note_").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("word_database_note_"), null);
        // This version-1 table has no checklist or list columns, so the migration must add them
        // for the old row to read back with isList false and checklist null.
        old.execSQL("CREATE TABLE word_table (title TEXT NOT NULL, note TEXT NOT NULL, photo_url TEXT NOT NULL, "
                + "date_hour INTEGER NOT NULL, created_at INTEGER NOT NULL, modified_at INTEGER NOT NULL, "
                + "color INTEGER NOT NULL, password TEXT NOT NULL, is_locked INTEGER NOT NULL, trash INTEGER NOT NULL, "
                + "favorite INTEGER NOT NULL, trashed_at INTEGER, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("INSERT INTO word_table VALUES ('kept', 'body', '', 1, 1, 1, 0, '', 0, 0, 0, NULL, 7)");
        // Version 1 in the file is what makes Room run its migration to version 2 instead of
        // treating the file as current.
        old.setVersion(1);
        old.close();

        open();
        List<Note> notes = onWriter(dao::getAllNotesList);
        assertEquals(Arrays.asList("kept"), titles(notes));
        // The explicit id 7 survives the migration.
        assertEquals(7, notes.get(0).id);
        assertFalse(notes.get(0).isList);
        assertNull(notes.get(0).checklist);
    }
}
