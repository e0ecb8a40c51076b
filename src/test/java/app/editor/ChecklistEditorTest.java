/*
 * Drives the checklist editor through MainActivity the way a user would, then reads the stored
 * notes back to check what was saved. Each test opens the editor through the AppHost helpers,
 * changes its tasks by clicks, key presses or menu items, and leaves with back. The private
 * helpers read a row's state and encode a note's tasks as a short string, so one assertion can
 * check every task at once. Before and after each test the database is reset, so notes() only ever
 * sees what that test stored.
 */
package app.editor;

import static com.torvenex.easynotepadapp.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dao.ChecklistItem;
import app.dao.Note;
import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;

@RunWith(RobolectricTestRunner.class)
public class ChecklistEditorTest {

    @Before
    public void freshDatabase() throws Exception {
        // The reset comes before the open, so every test starts from an empty store whatever an
        // earlier test left.
        resetDatabase();
        openDatabase();
    }

    @After
    public void closeDatabase() {
        // Resetting again after the test keeps its notes from reaching the next test class that
        // uses the same database.
        resetDatabase();
    }

    /**
     * A task row is the container's i-th child, with the check box at child 0, the text at child 1
     * and the removal control at child 2.
     */
    private static ViewGroup row(NewWordListFragment editor, int i) {
        return (ViewGroup) editor.tasksContainer.getChildAt(i);
    }

    /** The row's text is struck through and its box ticked, or neither. */
    private static boolean ticked(NewWordListFragment editor, int i) {
        // Strike-through is a single bit in the paint flags, so masking with STRIKE_THRU_TEXT_FLAG
        // tells whether it is set, whatever other flags the text carries.
        boolean struck = (((TextView) row(editor, i).getChildAt(1)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
        // Fails the test when the two markings disagree, so callers only ever get a consistent
        // answer.
        assertEquals(struck, ((CheckBox) row(editor, i).getChildAt(0)).isChecked());
        return struck;
    }

    private static void add(NewWordListFragment editor, String task) {
        editor.newTaskInput.setText(task);
        // Uses the add button; press with KEYCODE_ENTER adds a task through the keyboard instead.
        editor.requireView().findViewById(R.id.button_add_task).performClick();
    }

    /** Presses these keys of a hardware keyboard in the new task's field. */
    private static void press(NewWordListFragment editor, int... keys) {
        for (int key : keys) {
            // Each key is sent as a down event followed by an up event, so the field sees a full
            // key press.
            editor.newTaskInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            editor.newTaskInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    private static String tasks(Note note) {
        StringBuilder text = new StringBuilder();
        // Encodes each task as "+" when ticked or "-" when not, followed by its text and a space;
        // milk ticked and eggs not gives "+milk -eggs ".
        for (ChecklistItem task : note.checklist) text.append(task.checked ? "+" : "-").append(task.text).append(' ');
        // The trim removes the trailing space left by the last task, and it makes an empty
        // checklist come out as "".
        return text.toString().trim();
    }

    private static Note list(String title, String... tasks) {
        Note note = note(title, "", true, false, false);
        for (String task : tasks) {
            // Each argument's first character marks its state and is cut off; "+wash", "-cook"
            // give the content "wash, cook", matching what the editor stores.
            note.content += (note.content.isEmpty() ? "" : ", ") + task.substring(1);
            note.checklist.add(new ChecklistItem(task.substring(1)));
            // Only a leading "+" ticks the task, so any other first character leaves it unticked.
            note.checklist.get(note.checklist.size() - 1).checked = task.startsWith("+");
        }
        return note;
    }

    @Test
    public void newListTakesTasksByButtonAndEnterTicksRemovesAndIsSavedOnLeaving() throws Exception {
        MainActivity activity = start();
        NewWordListFragment editor = newFromFab(activity, 1, 1);
        editor.titleInput.setText("Shopping");
        add(editor, "milk");
        // Z is typed and then erased by DEL, which shows that the field handles hardware deletes
        // before Enter takes its text.
        press(editor, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_G, KeyEvent.KEYCODE_G, KeyEvent.KEYCODE_Z,
                KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_S);
        assertEquals("eggs", editor.newTaskInput.getText().toString());
        // Enter adds "eggs" as the second task, just as the button would.
        press(editor, KeyEvent.KEYCODE_ENTER);
        // Blank text is refused with a toast and adds no row, which is why three rows follow:
        // milk, eggs and bread.
        add(editor, "  ");
        assertEquals(activity.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        add(editor, "bread");
        assertEquals(3, editor.tasksContainer.getChildCount());
        // Adding a task clears the input field.
        assertEquals("", editor.newTaskInput.getText().toString());

        // A tap anywhere on the row ticks it, not only a tap on its box.
        row(editor, 0).performClick();
        assertTrue(ticked(editor, 0));
        row(editor, 1).performClick();
        // A second tap unticks, so row 1 ends up as it started.
        row(editor, 1).performClick();
        assertFalse(ticked(editor, 1));
        // The removal control drops bread, so only two tasks reach the store.
        row(editor, 2).getChildAt(2).performClick();
        assertEquals(2, editor.tasksContainer.getChildCount());
        back(activity);

        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        List<Note> notes = notes();
        assertEquals(1, notes.size());
        assertEquals("Shopping", notes.get(0).title);
        // The saved content is the task texts joined with ", ", and the removed task is absent.
        assertEquals("milk, eggs", notes.get(0).content);
        assertEquals("+milk -eggs", tasks(notes.get(0)));
        assertTrue(notes.get(0).isList);

        // Opened from another tab, the button still gives a list editor. Left with no content, it
        // is trashed rather than saved, so the count stays at one.
        assertTrue(newFromFab(activity, 3, -1) instanceof NewWordListFragment);
        back(activity);
        assertEquals(activity.getString(R.string.empty_note_trashed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, notes().size());
    }

    @Test
    public void listOpenedFromTheTasksTabShowsItsStateAndSavesTheEdit() throws Exception {
        // Seeds a list with wash ticked and cook not, to check that the editor restores both
        // states.
        insert(list("Week", "+wash", "-cook"));
        MainActivity activity = start();
        NewWordListFragment editor = openRow(activity, 3, 0);
        assertEquals("Week", editor.titleInput.getText().toString());
        assertEquals(2, editor.tasksContainer.getChildCount());
        assertTrue(ticked(editor, 0));
        assertFalse(ticked(editor, 1));

        // Ticks cook, so the saved list should mark both of its original tasks as done.
        row(editor, 1).performClick();
        add(editor, "iron");
        back(activity);

        List<Note> notes = notes();
        assertEquals(1, notes.size());
        assertEquals("wash, cook, iron", notes.get(0).content);
        // The new task is appended at the end, unticked.
        assertEquals("+wash +cook -iron", tasks(notes.get(0)));
    }

    @Test
    public void restoredScreenGetsItsTasksBack() throws Exception {
        MainActivity activity = start();
        NewWordListFragment editor = newFromFab(activity, 3, -1);
        add(editor, "milk");
        add(editor, "eggs");
        row(editor, 0).performClick();

        // Recreating the activity rebuilds the editor from its saved state instead of keeping the
        // old instance.
        MainActivity restored = recreate();
        NewWordListFragment again = opened(restored);
        // The rows come back after the recreation rather than at once, so the test polls until
        // both exist.
        waitFor(() -> again.tasksContainer.getChildCount() == 2);
        assertTrue(ticked(again, 0));
        assertFalse(ticked(again, 1));
        add(again, "bread");
        back(restored);

        List<Note> notes = notes();
        assertEquals(1, notes.size());
        // One stored note holding all three tasks shows that the restored editor updated the same
        // note instead of creating a second one.
        assertEquals("+milk -eggs -bread", tasks(notes.get(0)));
    }

    @Test
    public void voiceTasksAreExplainedOnceThenSplitOnAnd() {
        MainActivity activity = start();
        NewWordListFragment editor = newFromFab(activity, 3, -1);
        // The first tap on the mic only explains voice input, and no recognizer is started until
        // the explanation is confirmed.
        menu(activity, R.id.menu_add_mic);
        AlertDialog explanation = latestAlert();
        assertEquals(activity.getString(R.string.voice_task_explanation),
                ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        confirm(explanation);

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("milk and eggs and bread", "milk")));
        // Only the first recognised alternative is used, and it is split on "and" into three
        // tasks; the second alternative "milk" adds nothing, since the count stays at 3.
        answer(activity, heard);
        assertEquals(3, editor.tasks.size());
        assertEquals("bread", ((TextView) row(editor, 2).getChildAt(1)).getText().toString());

        menu(activity, R.id.menu_add_mic);
        // A second tap reuses no new dialog, since the latest dialog is still the first
        // explanation, and the recognizer starts at once.
        assertSame(explanation, ShadowDialog.getLatestDialog());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void shareSendsEachTaskWithItsStateAndDeleteTrashesTheList() throws Exception {
        insert(list("Party", "+cake", "-balloons"));
        MainActivity activity = start();
        NewWordListFragment editor = openRow(activity, 3, 0);

        menu(activity, R.id.menu_add_share);
        // Share starts a chooser, and the send intent it offers travels inside EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Each task goes on its own line, marked "[x] " when ticked and "[ ] " when not, and every
        // line ends with a newline, the last one included.
        assertEquals("[x] cake\n[ ] balloons\n", send.getStringExtra(Intent.EXTRA_TEXT));

        // Music is added but never saved, because delete leaves the editor without saving.
        add(editor, "music");
        menu(activity, R.id.menu_add_delete);
        confirm(latestAlert());

        assertTrue(shown(activity) instanceof MainFragment);
        Note stored = notes().get(0);
        assertTrue(stored.isTrash);
        // The trashed note keeps its stored content, without the unsaved task.
        assertEquals("cake, balloons", stored.content);
    }
}
