/*
 * Drives the plain-text note editor through MainActivity and checks what each user action leaves
 * in the store. The tests cover saving on leave, trashing an empty new note, undo, opening a note
 * from shared text or from a reminder tap, favourite, colour and password, locking, sharing,
 * deleting, reminders with the exact alarm permission, and voice input. The AppHost helpers start
 * the activity, open editors from the add button or from a tab's rows, press menu items and back,
 * and read the stored notes. Because the store is reached asynchronously, some checks wait with
 * waitFor and settle before asserting. The database is reset before and after every test.
 */
package app.editor;

import static com.torvenex.easynotepadapp.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dao.Note;
import app.dialog.ColorDialog;
import app.dialog.PasswordDialog;
import app.notes.NoteColorPalette;
import app.security.HashUtil;
import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

@RunWith(RobolectricTestRunner.class)
public class TextNoteEditorTest {

    @Before
    public void freshDatabase() throws Exception {
        // The reset comes before the open, so every test starts from an empty store.
        resetDatabase();
        openDatabase();
    }

    @After
    public void closeDatabase() {
        // Resetting again after the test keeps its notes from reaching the next test.
        resetDatabase();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void newNoteFromTheButtonIsSavedOnLeavingAndAnEmptyOneIsNot() throws Exception {
        MainActivity activity = start();
        // The button opens the text editor here, which the isList check below confirms.
        NewWordFragment editor = newFromFab(activity, 1, 0);
        editor.titleEditText.setText("Groceries");
        editor.contentEditText.setText("milk");
        back(activity);

        // Leaving with a title and content gives the saved toast and returns to the note list.
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof MainFragment);
        List<Note> notes = notes();
        assertEquals(1, notes.size());
        assertEquals("Groceries", notes.get(0).title);
        assertEquals("milk", notes.get(0).content);
        assertFalse(notes.get(0).isList);
        // The new note's id reaches the saved state, from which a restored editor reloads it.
        assertEquals(notes.get(0).id, (long) editor.editorState.currentId.getValue());

        // An editor left empty is trashed instead of saved, so the count stays at one.
        assertTrue(newFromFab(activity, 2, -1) instanceof NewWordFragment);
        back(activity);
        assertEquals(activity.getString(R.string.empty_note_trashed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, notes().size());

        // Left by the home button, a new note is saved; gone from the store on return, it is saved
        // again on leaving.
        NewWordFragment draft = newFromFab(activity, 2, -1);
        draft.titleEditText.setText("Draft");
        // The callable runs while the app is away, which is when the store is emptied to check
        // that the draft is written again on return.
        leaveAndReturn(() -> {
            settle();
            onDatabaseThread(() -> {
                // Runs on the database thread, because Room refuses synchronous queries on the
                // main thread.
                WordRoomDatabase.getDatabase(context()).wordDao().deleteAllSync();
                return null;
            });
            AtomicBoolean read = new AtomicBoolean();
            // observeForever is called without a lifecycle, so it fires once lastNote has a value.
            // This lets the test wait until the editor's view model has read the store again.
            draft.noteViewModel.lastNote.observeForever(last -> read.set(true));
            waitFor(read::get);
            return null;
        });
        back(activity);
        notes = notes();
        // Exactly one note, the draft, exists after leaving, so the note lost from the store was
        // saved again rather than dropped.
        assertEquals(1, notes.size());
        assertEquals("Draft", notes.get(0).title);
    }

    @Test
    public void openedNoteIsEditedAndUndoRevertsTheLastEdit() throws Exception {
        insert(note("Plan", "first", false, false, false));
        MainActivity activity = start();
        NewWordFragment editor = openRow(activity, 2, 0);
        assertEquals("Plan", text(editor.titleEditText));
        assertEquals("first", text(editor.contentEditText));

        // The two appends are recorded as two separate edits, so undo takes back only " third".
        editor.contentEditText.append(" second");
        editor.contentEditText.append(" third");
        menu(activity, R.id.menu_add_undo);
        assertEquals("first second", text(editor.contentEditText));
        back(activity);

        List<Note> notes = notes();
        assertEquals(1, notes.size());
        // The reverted text is what gets saved, not the text before the undo.
        assertEquals("first second", notes.get(0).content);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedTextAndAReminderTapOpenTheirEditor() throws Exception {
        // A plain-text ACTION_SEND opens a new text note that holds the shared text.
        Intent share = new Intent(context(), MainActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "from the web");
        MainActivity activity = start(share);
        NewWordFragment editor = opened(activity);
        assertEquals("from the web", text(editor.contentEditText));
        back(activity);
        // Leaving saved the shared note, which is the only note so far.
        Note text = notes().get(0);
        assertEquals("from the web", text.content);

        // A list note is added so the loop checks both kinds of reminder tap.
        insert(note("Tasks", "", true, false, false));
        for (Note note : notes()) {
            // A reminder tap reaches the app as the note itself in the notification_word_object
            // extra.
            MainActivity tapped = start(new Intent(context(), MainActivity.class).putExtra("notification_word_object", note));
            // A list note opens the checklist editor and a text note opens the text editor, each
            // holding the tapped note's id.
            if (note.isList) {
                NewWordListFragment list = opened(tapped);
                assertEquals(note.id, list.note.id);
                assertEquals("Tasks", text(list.titleInput));
            } else {
                NewWordFragment opened = opened(tapped);
                assertEquals(note.id, opened.currentNote.id);
                assertEquals("from the web", text(opened.contentEditText));
            }
        }
    }

    @Test
    public void favouriteColourAndPasswordAreStoredAndLockedNotesAreListedAsSecure() throws Exception {
        MainActivity activity = start();
        ShadowBiometricManager biometrics = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // The device can authenticate, which is why the unlock dialog below shows its biometric
        // button.
        biometrics.setCanAuthenticate(true);
        NewWordFragment editor = newFromFab(activity, 2, -1);
        editor.titleEditText.setText("Bank");
        menu(activity, R.id.menu_add_favorite);
        assertTrue(editor.isFavorite);
        menu(activity, R.id.menu_add_colors);
        ((ColorDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.image_view_color_3).performClick();
        // The palette turns index 3 into the colour shown as the editor's background, while the
        // store keeps the index 3 itself.
        int colour = new NoteColorPalette(activity).colorForIndex(3);
        assertEquals(colour, ((ColorDrawable) editor.contentEditText.getBackground()).getColor());
        menu(activity, R.id.menu_add_password);
        PasswordDialog password = (PasswordDialog) ShadowDialog.getLatestDialog();
        // Choosing a note's password offers no biometric choice.
        assertEquals(View.GONE, password.biometricButton.getVisibility());
        // A password is set, so the note is stored as locked.
        password.passwordField.setText("s3cret!");
        password.findViewById(R.id.button_password_confirm).performClick();
        back(activity);

        Note stored = notes().get(0);
        assertTrue(stored.isFavorite);
        assertEquals(3, stored.color);
        assertTrue(stored.isLocked);
        // Only the hash of the password is stored, never the text that was typed.
        assertEquals(HashUtil.hash("s3cret!"), stored.password);
        // Tab 4 lists locked notes, and it shows this one.
        assertEquals(1, rows(showTab(activity, 4)));

        // Its row asks for the password: a wrong one opens nothing, the device's biometrics or the
        // right password open it.
        assertTrue(openRow(activity, 4, 0) instanceof MainFragment);
        PasswordDialog unlock = (PasswordDialog) ShadowDialog.getLatestDialog();
        // A wrong password gives an error toast and opens nothing.
        unlock.passwordField.setText("secret");
        unlock.findViewById(R.id.button_password_confirm).performClick();
        assertEquals(activity.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, unlock.biometricButton.getVisibility());
        assertTrue(opened(activity) instanceof MainFragment);
        // The same dialog also comes from the note's row on tab 1, and this time the biometric
        // button is used.
        openRow(activity, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_biometric_confirm).performClick();
        // The biometric prompt is shown from a posted task, so the looper runs before the prompt
        // is made to succeed.
        idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // A successful biometric check opens the locked note itself.
        assertEquals(stored.id, ((NewWordFragment) opened(activity)).currentNote.id);
        back(activity);
        openRow(activity, 4, 0);
        unlock = (PasswordDialog) ShadowDialog.getLatestDialog();
        unlock.passwordField.setText("s3cret!");
        unlock.findViewById(R.id.button_password_confirm).performClick();
        NewWordFragment opened = opened(activity);
        // The colour survives saving and reopening.
        assertEquals(colour, ((ColorDrawable) opened.contentEditText.getBackground()).getColor());
        // Pressing favourite again turns it off.
        menu(activity, R.id.menu_add_favorite);
        assertFalse(opened.isFavorite);
        // On a note that already has a password, the password item asks whether to remove it, and
        // confirming removes it.
        menu(activity, R.id.menu_add_password);
        AlertDialog ask = latestAlert();
        assertTrue(opened.hasPassword);
        confirm(ask);
        back(activity);

        stored = notes().get(0);
        assertFalse(stored.isFavorite);
        assertFalse(stored.isLocked);
        // The password is cleared together with the lock, while the colour stays.
        assertEquals("", stored.password);
        assertEquals(3, stored.color);
        // Tab 4's list updates asynchronously, so the test waits until the note no longer appears
        // there.
        waitFor(() -> rows(showTab(activity, 4)) == 0);
    }

    @Test
    public void shareSendsTitleAndTextAndDeleteTrashesTheNoteWithoutSaving() throws Exception {
        insert(note("Trip", "pack bags", false, false, false));
        MainActivity activity = start();
        NewWordFragment editor = openRow(activity, 1, 0);

        menu(activity, R.id.menu_add_share);
        // Share starts a chooser, and the send intent it offers travels inside EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the title, a blank line and then the content.
        assertEquals("Trip\n\npack bags", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.note), send.getStringExtra(Intent.EXTRA_SUBJECT));

        // The title is changed but never saved, because delete leaves the editor without saving.
        editor.titleEditText.setText("Changed");
        menu(activity, R.id.menu_add_delete);
        confirm(latestAlert());

        assertTrue(shown(activity) instanceof MainFragment);
        Note stored = notes().get(0);
        assertTrue(stored.isTrash);
        // The trashed note keeps the title it had in the store.
        assertEquals("Trip", stored.title);
    }

    @Test
    public void reminderNeedsTheExactAlarmPermissionThenStoresThePickedMomentAndAlarm() throws Exception {
        // Exact alarms start out disallowed, so the first reminder attempt has to ask for
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity activity = start();
        NewWordFragment editor = newFromFab(activity, 2, -1);
        editor.contentEditText.setText("call mum");
        menu(activity, R.id.menu_add_notification);
        assertEquals(activity.getString(R.string.grant_permission_message),
                text(latestAlert().findViewById(android.R.id.message)));
        // Confirming sends the user to the system screen for exact alarms, and no reminder row
        // appears.
        confirm(latestAlert());
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.GONE, editor.reminderLayout.getVisibility());

        // Once exact alarms are allowed, the menu item opens the reminder row straight away.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        menu(activity, R.id.menu_add_notification);
        assertEquals(View.VISIBLE, editor.reminderLayout.getVisibility());
        // Returns the moment that was picked, in milliseconds, so it can be compared with both the
        // stored note and the alarm.
        long at = pickReminder(editor, 2, 9, 30);
        back(activity);

        assertEquals(at, notes().get(0).dateHour.getTime());
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // The alarm fires at exactly the moment stored with the note.
        assertEquals(at, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        NewWordFragment opened = openRow(activity, 2, 0);
        // A note with a reminder opens with the reminder row showing.
        assertEquals(View.VISIBLE, opened.reminderLayout.getVisibility());
        menu(activity, R.id.menu_add_notification);
        // Pressing the item again hides the row and removes the reminder.
        assertEquals(View.GONE, opened.reminderLayout.getVisibility());
        back(activity);
        // After the reminder is removed, the stored time is no longer in the future.
        assertTrue(notes().get(0).dateHour.getTime() <= System.currentTimeMillis());
    }

    @Test
    public void voiceInputInsertsTheFirstRecognisedTextAtTheCursor() {
        MainActivity activity = start();
        NewWordFragment editor = newFromFab(activity, 2, -1);
        // The text has two spaces, and position 4 puts the cursor between them.
        editor.contentEditText.setText("buy  please");
        editor.contentEditText.setSelection(4);
        menu(activity, R.id.menu_add_mic);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());

        answer(activity, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("bread", "red"))));
        // The first result goes in at the cursor, between the two spaces, which gives single
        // spacing.
        assertEquals("buy bread please", text(editor.contentEditText));
    }
}
