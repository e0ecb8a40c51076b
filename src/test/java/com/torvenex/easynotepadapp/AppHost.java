package com.torvenex.easynotepadapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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

    /** Each test gets the database of its own application. */
    public static void resetDatabase() {
        if (WordRoomDatabase.INSTANCE != null) {
            WordRoomDatabase.INSTANCE.close();
        }
        WordRoomDatabase.INSTANCE = null;
    }

    public static MainActivity start() {
        return start(new Intent(context(), MainActivity.class));
    }

    public static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        idle();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the database's threads and the main looper run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    public static <T> T onDatabaseThread(Callable<T> work) throws Exception {
        return WordRoomDatabase.databaseWriteExecutor.submit(work).get();
    }

    public static Note note(String title, String content, boolean isList, boolean locked, boolean trash) {
        ArrayList<ChecklistItem> tasks = isList ? new ArrayList<>() : null;
        java.sql.Date now = new java.sql.Date(System.currentTimeMillis());
        return new Note(title, content, "", now, now, now, 0, locked ? "hash" : "", locked, trash, false,
                trash ? now : null, tasks, isList);
    }

    /** Opens the database and lets its creation (which empties the table) finish. */
    public static void openDatabase() throws Exception {
        onDatabaseThread(() -> WordRoomDatabase.getDatabase(context()).getOpenHelper().getWritableDatabase());
        ThreadPoolExecutor writer = (ThreadPoolExecutor) WordRoomDatabase.databaseWriteExecutor;
        waitFor(() -> writer.getActiveCount() == 0 && writer.getQueue().isEmpty());
    }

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
        pager.setCurrentItem(position, false);
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.layout(0, 0, 480, 800);
        idle();
        return (NotesListFragment) main.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    public static int rows(NotesListFragment list) {
        RecyclerView.Adapter<?> adapter = list.recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
