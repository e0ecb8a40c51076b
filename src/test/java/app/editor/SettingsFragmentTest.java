/*
 * Opens the settings screen from MainActivity's menu and checks the effect of each preference
 * elsewhere in the app: the night mode, the layout of the note list, the editor's text size, the
 * reminder sound and the password screen. The helpers work together: openSettings clicks the menu
 * item, tap scrolls the preference list to a key's row and clicks it, and choose taps a list
 * preference and then picks an entry from its dialog. Every UI action is followed by idling the
 * main looper, so that posted fragment transactions and click handlers run before the assertions.
 * The night mode is global state in AppCompatDelegate, so it is reset after each test.
 */
package app.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.NewPasswordActivity;
import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.ApplicationContext;
import com.torvenex.easynotepadapp.helpers.alarms.NotificationBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;

import app.dao.Note;
import app.security.HostKeyStoreProvider;

/** The settings screen, opened from MainActivity's menu and used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Every activity in the test runs in this same application, so preferences written through the
     * screen are visible here.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void installKeyStore() {
        // Runs before every test, so the key store is in place before any activity is built.
        HostKeyStoreProvider.install();
    }

    @After
    public void resetNightMode() {
        // The default night mode is static, so without this reset a theme chosen in one test would
        // carry over into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted transactions and click handlers
        // finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsFragment openSettings(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        idle();
        // The settings screen replaces the content of fragment_container, which is where it is
        // found.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Scrolls the list to the preference's row and taps it. */
    private static void tap(SettingsFragment settings, String key) {
        RecyclerView list = settings.getListView();
        // The preference adapter implements PreferencePositionCallback, and that interface maps a
        // key to its row position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        // A view holder exists only for a row that has been laid out, so scrolling first keeps
        // findViewHolderForAdapterPosition from returning null for rows off screen.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a list preference and picks one entry of its dialog. */
    private static void choose(SettingsFragment settings, String key, int index) {
        tap(settings, key);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Building the entry's view from the adapter and clicking it triggers the same listener a
        // tap on that entry of the dialog would.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        idle();
    }

    @Test
    public void themeChangesAtOnceAndAtTheNextStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entry 2 of the theme list selects the dark theme, as the assertion below checks.
        choose(openSettings(activity), "setting_theme_select", 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((ApplicationContext) context).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void gridSettingLaysTheListsOutInAGridOnceTheArrowGoesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView notes = activity.findViewById(R.id.recyclerview);
        // The list starts without a grid, so the assertion at the end proves that the setting
        // changed it.
        assertFalse(notes.getLayoutManager() instanceof GridLayoutManager);

        SettingsFragment settings = openSettings(activity);
        ViewGroup root = (ViewGroup) settings.getView();
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof LinearLayout); // the banner's
        assertEquals(context.getString(R.string.settings), activity.getSupportActionBar().getTitle());
        // The up arrow is shown while settings is open, and the home item it sends is what closes
        // the screen further down.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Entry 1 of the grid setting turns the grid on, and the list only picks it up after
        // settings closes.
        choose(settings, "setting_grid_view", 1);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertFalse(settings.isAdded());

        // The view is looked up again, because returning to the list can rebuild it.
        notes = activity.findViewById(R.id.recyclerview);
        assertTrue(notes.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void textSizeSettingSizesTheEditor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entry 3 selects the size that the editor is expected to show as 26 sp.
        choose(openSettings(activity), "setting_text_size", 3);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared");
        // A shared text opens the editor in a new activity, which has to read the stored size at
        // its own start.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        idle();
        EditText content = editor.findViewById(R.id.edit_note);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        // A size in sp becomes pixels when multiplied by scaledDensity, so with a density of 2 the
        // expected size is 52 px; the 0.01 tolerance absorbs float rounding.
        assertEquals(26f * density, content.getTextSize(), 0.01f);
    }

    @Test
    public void soundSwitchSilencesReminders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // From Android 8 the sound is the channel's; a silenced reminder joins the silent group
        assertEquals(Notification.GROUP_ALERT_ALL, remind(manager, 1).getGroupAlertBehavior());

        // Tapping the switch turns the sound off, so the next reminder alerts only as a group
        // summary.
        tap(openSettings(activity), "setting_notifications_soud");
        assertEquals(Notification.GROUP_ALERT_SUMMARY, remind(manager, 2).getGroupAlertBehavior());
    }

    /**
     * Posts a reminder for a new note through the broadcast receiver and returns what the
     * notification manager holds under that id. Separate ids keep the two reminders in the test
     * apart.
     */
    private Notification remind(NotificationManager manager, int id) throws Exception {
        Date now = new Date(System.currentTimeMillis());
        // The note is a plain one with no password and an empty task list, so the reminder is
        // built from its title and content alone.
        Note note = new Note("Title", "Content", null, now, now, now, 0, null,
                false, false, false, null, new ArrayList<>(), false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The receiver reads the note as serialized bytes, so it is written with Java
            // serialization rather than put on the intent as an object.
            out.writeObject(note);
        }
        new NotificationBroadcast().onReceive(context, new Intent()
                .putExtra("notification_word_object", bytes.toByteArray())
                .putExtra("notification_id", id));
        return shadowOf(manager).getNotification(id);
    }

    @Test
    public void passwordSwitchAndChangeOpenTheNewPasswordScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(activity);
        // Launches from startup are cleared, so the next started activity can only come from the
        // taps below.
        shadowOf(activity).clearNextStartedActivities();

        tap(settings, "setting_password_enable");
        // The switch stores its new value before the password screen opens, so the preference is
        // already true.
        assertTrue(prefs.getBoolean("setting_password_enable", false));
        assertEquals(NewPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Changing the password opens the same screen as enabling it.
        tap(settings, "setting_password_change");
        assertEquals(NewPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
