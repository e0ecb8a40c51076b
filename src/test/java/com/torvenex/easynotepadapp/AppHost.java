/*
 * Drives the app through Robolectric the way a user would and gives the tests access to its
 * screens and database. A test resets the database and calls start, which runs startProcess to
 * clear the WorkManager and startup singletons and set up the startup provider, then builds
 * MainActivity and lays it out at a fixed size. Because Room writes on databaseWriteExecutor while
 * the UI runs on the main looper, most helpers idle the looper, and settle and waitFor poll both
 * until a condition holds. The started controller is shared state: leaveAndReturn and recreate act
 * on the activity the last start built.
 */
package com.torvenex.easynotepadapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.dao.ChecklistItem;
import app.dao.Note;
import app.editor.MainFragment;
import app.editor.NotesListFragment;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

/** Starts the app as a user does and reaches into its screens, for the tests. */
public final class AppHost {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Each test gets a database of its own. */
    public static void resetDatabase() {
        // The old instance is closed before the singleton is cleared, so no open connection is
        // left behind when the file is deleted below.
        if (WordRoomDatabase.INSTANCE != null) {
            WordRoomDatabase.INSTANCE.close();
        }
        WordRoomDatabase.INSTANCE = null;
        // The application's database folder can outlive a test: start each one without its file.
        context().deleteDatabase("word_database_note_");
    }

    public static MainActivity start() {
        return start(new Intent(context(), MainActivity.class));
    }

    /**
     * Controller of the last started activity; recreate and leaveAndReturn dereference it, so
     * start must have run first in the test.
     */
    private static ActivityController<MainActivity> started;

    public static MainActivity start(Intent intent) {
        startProcess();
        // setup takes the activity through create, start, post-create, resume and visible in that
        // order.
        started = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return shownAt(started.get());
    }

    /** The user leaves the last started app (home) and comes back to it; meanwhile runs in between. */
    public static void leaveAndReturn(Callable<?> meanwhile) throws Exception {
        // Pause then stop matches leaving for the home screen; idling lets work posted in those
        // callbacks run before meanwhile does.
        started.pause().stop();
        idle();
        meanwhile.call();
        started.start().resume();
        idle();
    }

    /**
     * The application that startProcess last prepared; comparing it with context() tells whether
     * this test's application has already been set up.
     */
    private static Application process;

    /**
     * What a device does once when the app's process starts: nothing is left of the last process
     * (each test is one), and the manifest's startup provider sets up WorkManager (Robolectric
     * creates no declared provider by itself).
     */
    public static void startProcess() {
        // Several starts in one test therefore set up the process only once, as on a device.
        if (process == context()) return;
        process = (Application) context();
        try {
            // Clearing the delegate and the two static instances through reflection lets the
            // provider below initialize WorkManager for this application instead of keeping an
            // earlier one.
            WorkManagerImpl.setDelegate(null);
            for (Field singleton : new Field[]{WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                    AppInitializer.class.getDeclaredField("sInstance")}) {
                singleton.setAccessible(true);
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The authority is the package name plus ".androidx-startup", the one the startup provider
        // is set up under.
        Robolectric.setupContentProvider(InitializationProvider.class, context().getPackageName() + ".androidx-startup");
    }

    /** The last started activity is built again, as a turn of the screen does. */
    public static MainActivity recreate() {
        return shownAt(started.recreate().get());
    }

    private static MainActivity shownAt(MainActivity activity) {
        layout(activity);
        // Clearing queued started activities means a later getNextStartedActivity sees only
        // intents started after this point, not those from start-up.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** Measures and lays out the screen as a 480x800 display does. */
    public static void layout(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force a 480x800 size, so lists and tabs get real bounds and a RecyclerView
        // can create view holders.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the database's threads and the main looper run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 1500 rounds with a 10 ms sleep, about 15 seconds, before giving up; each round
        // first drains the main looper so results posted from the database thread get delivered.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop delivers anything posted during the last sleep before the
        // final check.
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    public static <T> T onDatabaseThread(Callable<T> work) throws Exception {
        // get blocks the test thread until the work ends and rethrows its failure wrapped in an
        // ExecutionException.
        return WordRoomDatabase.databaseWriteExecutor.submit(work).get();
    }

    public static Note note(String title, String content, boolean isList, boolean locked, boolean trash) {
        // Only list notes get a task list; the others carry null.
        ArrayList<ChecklistItem> tasks = isList ? new ArrayList<>() : null;
        java.sql.Date now = new java.sql.Date(System.currentTimeMillis());
        // Locked notes carry a non-empty placeholder in that argument, and trashed notes carry the
        // current time where the others carry null.
        return new Note(title, content, "", now, now, now, 0, locked ? "hash" : "", locked, trash, false,
                trash ? now : null, tasks, isList);
    }

    /** Opens the database and lets its creation (which empties the table) finish. */
    public static void openDatabase() throws Exception {
        // getWritableDatabase forces Room to open and create the file now, on the database thread,
        // instead of on the first query.
        onDatabaseThread(() -> WordRoomDatabase.getDatabase(context()).getOpenHelper().getWritableDatabase());
        settle();
    }

    /** Lets the database's writes that the app started finish. */
    public static void settle() {
        // The cast relies on databaseWriteExecutor being a ThreadPoolExecutor; the writer counts
        // as idle when no task runs and none waits.
        ThreadPoolExecutor writer = (ThreadPoolExecutor) WordRoomDatabase.databaseWriteExecutor;
        waitFor(() -> writer.getActiveCount() == 0 && writer.getQueue().isEmpty());
    }

    /** Every stored note, trash included, once the app's writes are done. */
    @SuppressWarnings("unchecked")
    public static List<Note> notes() throws Exception {
        settle();
        // The query runs on the database thread because Room rejects queries on the main thread by
        // default.
        return onDatabaseThread(() -> (List<Note>) WordRoomDatabase.getDatabase(context()).wordDao().getAllNotesList());
    }

    /** The screen in the activity's container: the main screen or an editor. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(MainActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The editor just opened, after the moment (100 ms) it takes to show the keyboard, before the user types. */
    public static <T extends Fragment> T opened(MainActivity activity) {
        idle();
        // Advancing the clock 200 ms passes the 100 ms keyboard delay with room to spare, so
        // delayed posts run before the fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shown(activity);
    }

    /** Presses the main screen's button on that tab and picks choice in the new-item list (-1: none shows). */
    public static <T extends Fragment> T newFromFab(MainActivity activity, int tab, int choice) {
        showTab(activity, tab);
        activity.findViewById(R.id.fab).performClick();
        idle();
        if (choice >= 0) {
            // The new-item chooser is an AlertDialog list; clicking through the ListView's shadow
            // picks an item as a tap does.
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(choice);
            idle();
        }
        return opened(activity);
    }

    /** Taps the row at that position of the tab's list and returns the editor it opens. */
    public static <T extends Fragment> T openRow(MainActivity activity, int tab, int position) {
        NotesListFragment list = showTab(activity, tab);
        // Waits until the adapter holds the row, then lays out again so the RecyclerView binds a
        // view holder at that position; without it findViewHolderForAdapterPosition returns null.
        waitFor(() -> rows(list) > position);
        layout(activity);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return opened(activity);
    }

    /** Picks a reminder in the open editor's date and time pickers: days from today, at hour:minute; returns that moment. */
    public static long pickReminder(Fragment editor, int days, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        // Calendar.add rolls day offsets over month and year ends, e.g. one day after the 31st of
        // a month lands on the 1st of the next.
        at.add(Calendar.DAY_OF_MONTH, days);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // The date picker opens from layout_date and the time picker from layout_hour; each is
        // taken as the latest dialog right after its click, so this order matters.
        editor.requireView().findViewById(R.id.layout_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        editor.requireView().findViewById(R.id.layout_hour).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Seconds and milliseconds were zeroed above, so the returned moment matches what a
        // minute-precision time picker yields.
        return at.getTimeInMillis();
    }

    /** Chooses the toolbar's menu item, as a tap on it does. */
    public static void menu(MainActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when nothing handles the id, so the assertion
        // catches a missing menu item.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    public static void back(MainActivity activity) {
        // The dispatcher runs the registered back callbacks the way a system back press does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    public static AlertDialog latestAlert() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses the dialog's positive button; its listener runs through the main looper. */
    public static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The activity started for a result last (e.g. voice input) gets this result back. */
    public static void answer(MainActivity activity, Intent data) {
        // The pending started-for-result intent is taken so the result goes back through the same
        // request it answers.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Opening the database first lets its creation, which empties the table, finish before these
     * rows go in; each insert waits for the one before.
     */
    public static void insert(Note... notes) throws Exception {
        openDatabase();
        for (Note note : notes) {
            onDatabaseThread(() -> {
                WordRoomDatabase.getDatabase(context()).wordDao().insert(note);
                return null;
            });
        }
    }

    /** Shows the tab at that position and returns its list. */
    public static NotesListFragment showTab(MainActivity activity, int position) {
        MainFragment main = activity.notesFragment;
        ViewPager2 pager = main.viewPager;
        // false switches without the page animation, so the page's fragment is ready after the
        // following idle.
        pager.setCurrentItem(position, false);
        idle();
        View decor = activity.getWindow().getDecorView();
        // Laying out the decor again lets the pager attach and size the new page's views.
        decor.layout(0, 0, 480, 800);
        idle();
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
        // position with the default ids.
        return (NotesListFragment) main.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    public static int rows(NotesListFragment list) {
        RecyclerView.Adapter<?> adapter = list.recyclerView.getAdapter();
        // An unset adapter counts as zero rows so waitFor can poll before the list is bound.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
