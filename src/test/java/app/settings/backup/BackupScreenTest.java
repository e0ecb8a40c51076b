/*
 * Drives the backup settings screen of MainActivity the way a user would and checks the effect on
 * the notes database, the Drive files in the app data folder and WorkManager work. Each test opens
 * a fresh database and the backup screen. It signs in by answering the account-picker and
 * Drive-access screens that the fragment starts for a result. It then clicks preference rows found
 * by their visible text and waits for toasts or dialogs, since Drive calls finish off the main
 * thread. Singletons are closed and cleared after each test so the next one starts empty.
 */
package app.settings.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torvenex.easynotepadapp.AppHost.idle;
import static com.torvenex.easynotepadapp.AppHost.onDatabaseThread;
import static com.torvenex.easynotepadapp.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.dao.Note;
import app.dao.NoteDao;

import com.google.api.services.drive.model.File;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import fragments.BackupFragment;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.torvenex.easynotepadapp.AppHost;
import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The backup screen as a user drives it: sign in (through the sign-in stand-in), back up, restore,
 * delete, automatic backup, sign out; Drive's requests are answered by the Drive server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupScreenTest {

    /**
     * A random address per run keeps the accounts of separate tests apart.
     */
    private final String email = "user-" + UUID.randomUUID() + "@example.com";
    private MainActivity activity;
    private BackupFragment fragment;

    @Before
    public void openBackupScreen() throws Exception {
        // A new notes database empties itself on the write executor once created: let that pass first.
        WordRoomDatabase.INSTANCE = null;
        // With INSTANCE cleared, this opens a new database.
        AppHost.openDatabase();
        activity = AppHost.start();
        // menu "backup"
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_backup));
        // Idling lets the fragment transaction from the menu item finish before the fragment is
        // looked up.
        idle();
        fragment = (BackupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void forgetSingletons() throws Exception {
        // Cancels all work and waits for that, so no backup worker runs into the databases closed
        // next.
        WorkManager.getInstance(activity).cancelAllWork().getResult().get();
        WorkManagerImpl.getInstance(activity).getWorkDatabase().close();
        WordRoomDatabase.getDatabase(activity).close();
        // Clearing INSTANCE makes the next getDatabase open a new database instead of returning
        // the closed one.
        WordRoomDatabase.INSTANCE = null;
    }

    @Test
    public void signInThroughTheSignInScreenShowsTheAccount() {
        // Refusing the Drive access screen says so; asked again, it is allowed.
        click("Google account");
        // The first screen is the account picker; it returns the random email as the chosen
        // account.
        answerSignInScreen();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // The next screen started for a result, the Drive-access request, is answered with
        // RESULT_CANCELED.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Could not sign in", ShadowToast.getTextOfLatestToast());
        click("Google account");
        // On the retry one answer is enough before driveManager appears.
        answerSignInScreen();
        waitFor(() -> fragment.driveManager != null);

        CheckBoxPreference login = fragment.findPreference("setting_login");
        assertEquals(email, login.getSummary());
        assertTrue(login.isChecked());
        // The helper reports the signed-in email as its id token.
        assertEquals(email, fragment.loginHelper.getIdToken());
    }

    @Test
    public void restoreBringsBackTheNotesOfTheChosenBackup() throws Exception {
        replaceNotes("shopping", "groceries");
        // Snapshots the notes as stored, to compare after the restore.
        List<Note> backedUp = onDatabaseThread(() -> WordRoomDatabase.getDatabase(activity).wordDao().getAllNotesList());
        signIn();
        // Signing in starts automatic backup, whose first run uploads one file; waiting for it
        // keeps the count below predictable.
        awaitBackups(1); // the automatic backup's first run, with these notes

        click("Back up now");
        waitFor(() -> "Backup created".equals(ShadowToast.getTextOfLatestToast()));
        // One automatic plus one manual backup.
        assertEquals(2, backups().size());

        // Changes the stored notes so the restore has something to undo.
        replaceNotes("changed", "later");
        click("Restore a backup");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // One list entry per backup file.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        // Picks the second entry; both backups hold the same notes, so either would restore them.
        chooser.getListView().performItemClick(null, 1, 1);
        waitFor(() -> "Backup restored".equals(ShadowToast.getTextOfLatestToast()));

        List<Note> notes = onDatabaseThread(() -> WordRoomDatabase.getDatabase(activity).wordDao().getAllNotesList());
        assertEquals(2, notes.size());
        assertEquals("shopping", notes.get(0).title);
        assertEquals("groceries", notes.get(0).content);
        // describe compares times to the millisecond, so a backup that lost the odd milliseconds
        // set in replaceNotes fails here.
        assertEquals(describe(backedUp), describe(notes));

        // A backup without its notes array fails and leaves the notes as they are.
        fragment.driveManager.getDriveService().upload("appDataFolder", "notes_backup - empty", "{}");
        // The new file adds a third entry, which the wait below checks for before clicking
        // position 2.
        click("Restore a backup");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() == 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(() -> "Could not restore the backup".equals(ShadowToast.getTextOfLatestToast()));
        // The failed restore left the previously restored notes untouched.
        assertEquals(describe(backedUp), describe(onDatabaseThread(() -> WordRoomDatabase.getDatabase(activity).wordDao().getAllNotesList())));
    }

    /** Each note's title, trash flag and times to the millisecond. */
    private static String describe(List<Note> notes) {
        // Builds one line per note: the title, the trash flag, then dateHour, createdAt,
        // modifiedAt and trashedAt as epoch milliseconds or "null".
        StringBuilder text = new StringBuilder();
        for (Note note : notes) {
            text.append(note.title).append(note.isTrash);
            for (Date date : new Date[]{note.dateHour, note.createdAt, note.modifiedAt, note.trashedAt}) {
                text.append(' ').append(date == null ? null : date.getTime());
            }
            text.append('\n');
        }
        return text.toString();
    }

    @Test
    public void deleteAfterConfirmationLeavesNoBackup() throws Exception {
        signIn();
        click("Back up now");
        // Waits for an upload so there is a file to delete.
        awaitBackups(1);

        click("Delete backups");
        // click has already idled the looper, so the confirmation is the latest dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Backups deleted".equals(ShadowToast.getTextOfLatestToast()));

        // The manual backup and any automatic one are both gone.
        assertTrue(backups().isEmpty());
    }

    @Test
    public void automaticBackupRunsTheWorkerAndTurnsOff() throws Exception {
        replaceNotes("shopping", "groceries"); // with no notes the worker uploads nothing
        signIn();

        // Signing in enqueued the unique work "backup", which is still pending or running.
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("backup").get();
        assertEquals(1, work.size());
        assertFalse(work.get(0).getState().isFinished());
        awaitBackups(1);
        // Uploaded files use the "notes_backup - " prefix, as does the file uploaded by hand in
        // the restore test.
        assertTrue(backups().get(0).getName().startsWith("notes_backup - "));

        CheckBoxPreference auto = fragment.findPreference("setting_auto_backup");
        assertTrue(auto.isChecked());
        // Clicking the checked row turns automatic backup off, and the row then shows "Disabled".
        click("Automatic backup");
        assertFalse(auto.isChecked());
        assertNotNull(find(fragment.getListView(), "Disabled"));
        assertFalse(fragment.autoBackupManager.isEnabled());
    }

    @Test
    public void tappingTheSignedInAccountSignsOut() throws Exception {
        signIn();

        // The account row shows the email as its summary, and find returns the whole row, so this
        // taps the account item.
        click(email);
        waitFor(() -> "Disconnected".equals(ShadowToast.getTextOfLatestToast()));

        CheckBoxPreference login = fragment.findPreference("setting_login");
        assertEquals("No account", login.getSummary());
        assertFalse(login.isChecked());
        assertEquals(null, fragment.loginHelper.getIdToken());
        // Signing out drops driveManager and stops automatic backup.
        assertEquals(null, fragment.driveManager);
        assertFalse(fragment.autoBackupManager.isEnabled());
    }

    /** Taps the account item, picks the account on the sign-in screen, then allows Drive access. */
    private void signIn() {
        click("Google account");
        // The first answer picks the account, the second allows Drive access.
        answerSignInScreen();
        answerSignInScreen();
        waitFor(() -> fragment.driveManager != null);
    }

    private void answerSignInScreen() {
        ShadowActivity shadow = shadowOf(activity);
        // Waits until the fragment has started the next screen for a result, which ShadowActivity
        // records instead of showing.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        // The result echoes the requested intent with the account name added under
        // AccountManager.KEY_ACCOUNT_NAME.
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent(asked).putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        idle();
    }

    private void click(String title) {
        // Idles first so the preference list shows its current titles and summaries.
        idle();
        View row = find(fragment.getListView(), title);
        // Fails naming the missing title rather than with a NullPointerException.
        assertNotNull("no item " + title, row);
        row.performClick();
        idle();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    // For a match inside a direct child of the RecyclerView, that child row is
                    // returned so the click lands on the clickable row: in RecyclerView > row >
                    // title, the row level sees its parent is the RecyclerView and returns itself,
                    // and the RecyclerView level passes it on.
                    return view.getParent() instanceof androidx.recyclerview.widget.RecyclerView ? view : found;
                }
            }
        }
        return null;
    }

    /** The note (made an hour ago, reminder tomorrow) and a trashed one replace the stored notes. */
    private void replaceNotes(String title, String content) throws Exception {
        NoteDao dao = WordRoomDatabase.getDatabase(activity).wordDao();
        long now = System.currentTimeMillis();
        // Odd millisecond offsets make any loss of milliseconds in a backup visible: made is an
        // hour and 123 ms ago, reminder a day and 456 ms ahead.
        Date made = new Date(now - 3_600_123), edited = new Date(now), reminder = new Date(now + 86_400_456);
        onDatabaseThread(() -> {
            // Removes every note first so exactly these two remain.
            dao.deleteAllSync();
            dao.insert(new Note(title, content, "", reminder, made, edited, 0, "", false, false, false, null, null, false));
            // The second note is trashed, with trashedAt 60,789 ms ago, so trash state also goes
            // through backup and restore.
            dao.insert(new Note("old", "", "", made, made, made, 0, "", false, true, false, new Date(now - 60_789), null, false));
            return null;
        });
    }

    private List<File> backups() throws Exception {
        // Copies the files the Drive service lists into a new list.
        return new ArrayList<>(fragment.driveManager.getDriveService().queryFiles().getFiles());
    }

    private void awaitBackups(int count) {
        waitFor(() -> {
            try {
                return backups().size() >= count;
            } catch (Exception e) {
                // backups() declares Exception, so a failure is rethrown unchecked and ends the
                // wait with its cause.
                throw new IllegalStateException(e);
            }
        });
    }
}
