/*
 * Checks the main screen as a user meets it: the toolbar, five tabs and new-note button, the
 * one-time update message, each tab's list, search, sorting, the trash actions and the banner
 * area. Every test starts and ends with a fresh database, fills it through AppHost.insert, starts
 * MainActivity and waits for each list's adapter to reach the expected count, since rows arrive
 * from the database thread.
 */
package com.torvenex.easynotepadapp;

import static com.torvenex.easynotepadapp.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dao.Note;
import app.editor.NotesListFragment;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    @After
    public void freshDatabase() {
        resetDatabase();
    }

    @Test
    public void startShowsToolbarFiveTabsAndTheNewNoteButton() {
        MainActivity activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals(4, toolbar.getMenu().size());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = activity.getResources().getStringArray(R.array.tabs);
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        // Defaults are written on first start and flagged under _has_set_default_values.
        assertTrue(activity.getSharedPreferences("_has_set_default_values", 0).getBoolean("_has_set_default_values", false));

        // A new install tells once what version 40 brings.
        AlertDialog news = latestAlert();
        assertEquals(activity.getString(R.string.message_update_version_40),
                ((TextView) news.findViewById(android.R.id.message)).getText().toString());
        news.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Starting again after the message is accepted shows no second one: only one dialog was
        // ever shown.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void eachTabListsItsNotesAndEmptyListsSayWhy() throws Exception {
        insert(note("text", "a", false, false, false), note("tasks", "b", true, false, false),
                note("secret", "c", false, true, false), note("old", "d", false, false, true));
        MainActivity activity = start();

        // With one text, one list, one locked text and one trashed note: trash shows 1, All the 3
        // not trashed, tab 2 both text notes with the locked one included, tabs 3 and 4 one each.
        int[] expected = {1, 3, 2, 1, 1};
        for (int tab = 0; tab < 5; tab++) {
            NotesListFragment list = showTab(activity, tab);
            int count = expected[tab];
            waitFor(() -> rows(list) == count);
        }

        // Reset while the first activity is still alive; the next start gets an empty database.
        resetDatabase();
        MainActivity empty = start();
        NotesListFragment trash = showTab(empty, 0);
        TextView message = trash.requireView().findViewById(R.id.text_view_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.nothing_trashed), message.getText().toString());
        // With nothing in the trash, its empty button is disabled.
        assertFalse(trash.requireView().findViewById(R.id.button_trash_empty).isEnabled());
    }

    @Test
    public void searchFiltersTheShownList() throws Exception {
        insert(note("shopping", "milk", false, false, false), note("work", "report", false, false, false));
        MainActivity activity = start();
        NotesListFragment all = showTab(activity, 1);
        waitFor(() -> rows(all) == 2);

        SearchView search = all.requireView().findViewById(R.id.search);
        // false sets the query without submitting it, so the list filters while the user types.
        search.setQuery("shop", false);
        waitFor(() -> rows(all) == 1);

        search.setQuery("nothing like it", false);
        TextView message = all.requireView().findViewById(R.id.text_view_message);
        // When nothing matches, the list's message switches to the search-specific text.
        waitFor(() -> rows(all) == 0);
        assertEquals(activity.getString(R.string.nothing_all_search), message.getText().toString());
    }

    @Test
    public void sortDialogOrdersTheListAndSavesTheOrderForIt() throws Exception {
        Note pear = note("pear", "", false, false, false);
        // pear is a minute older than apple, so the default newest-first order puts apple on top.
        pear.createdAt = new java.sql.Date(System.currentTimeMillis() - 60_000);
        insert(pear, note("apple", "", false, false, false));
        MainActivity activity = start();
        NotesListFragment all = showTab(activity, 1);
        waitFor(() -> rows(all) == 2);

        all.requireView().findViewById(R.id.button_sort).performClick();
        idle();
        // Item 1 of the sort list gives title_desc, as the stored preference shows: pear before
        // apple.
        shadowOf(latestAlert().getListView()).performItemClick(1);
        waitFor(() -> "pear".equals(first(all.viewModel.allNotes)));

        // Each tab keeps its own sort key; All's is shared_prefs_sort_all_by in shared_prefs_name.
        assertEquals("title_desc", activity.getSharedPreferences("shared_prefs_name", 0).getString("shared_prefs_sort_all_by", null));

        // Started again, All keeps its order while Notes keeps the default (newest first).
        MainActivity again = start();
        NotesListFragment allAgain = showTab(again, 1);
        waitFor(() -> rows(allAgain) == 2);
        assertEquals("pear", first(allAgain.viewModel.allNotes));
        NotesListFragment notes = showTab(again, 2);
        waitFor(() -> rows(notes) == 2);
        assertEquals("apple", first(notes.viewModel.textNotes));

        // Each label names the order it gives.
        notes.requireView().findViewById(R.id.button_sort).performClick();
        idle();
        // The item is looked up by its label, so a reordered array still picks the oldest-first
        // order.
        int oldest = java.util.Arrays.asList(again.getResources().getStringArray(R.array.items)).indexOf("Oldest first");
        shadowOf(latestAlert().getListView()).performItemClick(oldest);
        waitFor(() -> "pear".equals(first(notes.viewModel.textNotes)));
    }

    private static String first(androidx.lifecycle.LiveData<?> notes) {
        // Unchecked cast: the LiveData must hold a non-empty list of notes, which the waits before
        // each call ensure.
        return ((List<Note>) notes.getValue()).get(0).title;
    }

    @Test
    public void trashCanBeRestoredOrEmptiedAfterConfirmation() throws Exception {
        insert(note("one", "", false, false, true), note("two", "", false, false, true));
        MainActivity activity = start();
        NotesListFragment trash = showTab(activity, 0);
        waitFor(() -> rows(trash) == 2);

        trash.requireView().findViewById(R.id.button_trash_restore).performClick();
        idle();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Restoring moves both notes out of the trash into All.
        waitFor(() -> rows(trash) == 0);
        NotesListFragment all = showTab(activity, 1);
        waitFor(() -> rows(all) == 2);

        insert(note("three", "", false, false, true));
        NotesListFragment trashAgain = showTab(activity, 0);
        waitFor(() -> rows(trashAgain) == 1);
        Button empty = trashAgain.requireView().findViewById(R.id.button_trash_empty);
        empty.performClick();
        idle();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(trashAgain) == 0);
        // Emptying deleted only the newly trashed note: the two restored notes are still stored.
        assertEquals(2, (int) onDatabaseThread(() -> ((List<?>) WordRoomDatabase.getDatabase(context()).wordDao().getAllNotesList()).size()));
    }

    @Test
    public void bannersShowExceptOnTheFirstLaunch() {
        MainActivity first = start();
        NotesListFragment list = showTab(first, 1);
        // No banner on the first launch, one on the second start.
        assertEquals(0, ((LinearLayout) list.requireView().findViewById(R.id.ad_container)).getChildCount());

        MainActivity second = start();
        NotesListFragment again = showTab(second, 1);
        assertEquals(1, ((LinearLayout) again.requireView().findViewById(R.id.ad_container)).getChildCount());
    }
}
