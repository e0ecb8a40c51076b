/*
 * Exercises note reminders end to end under Robolectric: the exact-alarm permission check,
 * NoteReminderScheduler setting an exact RTC_WAKEUP alarm, and that alarm firing into a
 * notification whose tap intent reopens MainActivity with the note. It also covers reminders set
 * through both editors and rescheduling after a reboot. Alarms and notifications are read from
 * Robolectric's shadows of the system services, and the main looper is idled after each firing so
 * the broadcast and the notification work run. AppHost drives the app and resets the notes
 * database around every test.
 */
package app.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.widget.EditText;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;
import com.torvenex.easynotepadapp.helpers.alarms.BootReceiver;
import com.torvenex.easynotepadapp.helpers.alarms.BootReminderService;
import com.torvenex.easynotepadapp.helpers.alarms.BootWorker;

import java.sql.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.dao.Note;
import app.dao.NoteDao;
import app.editor.NewWordFragment;
import com.torvenex.easynotepadapp.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One hour in milliseconds, used to place reminders in the future or the past.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's AlarmManager; scheduled alarms are inspected and fired through
     * it.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * Builds a note whose dateHour is the reminder time in epoch milliseconds, with creation and
     * modification times set to now and every other field empty, zero or false.
     */
    private static Note note(String title, String content, long dateHour) {
        Date now = new Date(System.currentTimeMillis());
        return new Note(title, content, "", new Date(dateHour), now, now, 0, "", false, false, false, null, null, false);
    }

    /**
     * Runs both before and after each test so no note leaks between tests.
     */
    @Before
    @After
    public void freshDatabase() {
        AppHost.resetDatabase();
    }

    @Test
    public void exactAlarmPermissionFollowsTheUsersGrant() {
        // The shadow's static flag decides what the permission check sees.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        assertFalse(NoteReminderScheduler.hasExactAlarmPermission(app));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(NoteReminderScheduler.hasExactAlarmPermission(app));
    }

    @Test
    public void reminderSetsExactAlarmWhoseNotificationOpensTheNote() {
        long at = System.currentTimeMillis() + HOUR;
        Note note = note("Dentist", "Bring the card", at);
        // The note id becomes the notification id looked up after the alarm fires.
        note.id = 7;
        new NoteReminderScheduler(app).schedule(note);

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(at, alarm.getTriggerAtMs());
        // WINDOW_EXACT shows the alarm was set as exact and not as an inexact window.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());

        alarms.fireAlarm(alarm);
        // Firing only posts the broadcast; idling the main looper delivers it and lets the
        // notification be posted.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Dentist", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bring the card", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries the whole note, serialized under "notification_word_object" and
        // recognised here by its content.
        assertEquals("Bring the card", ((Note) tap.getSerializableExtra("notification_word_object")).content);
    }

    /** Makes a new note (choice 0 text, 1 checklist) from the main screen with a reminder that day and time; returns its time. */
    private static long newNoteWithReminder(MainActivity activity, int choice, String title, int days, int hour, int minute) {
        // newFromFab opens the editor picked by choice; the title field id differs between the
        // text editor and the checklist editor.
        androidx.fragment.app.Fragment editor = AppHost.newFromFab(activity, 1, choice);
        ((EditText) editor.requireView().findViewById(choice == 0 ? R.id.edit_title : R.id.edit_text_title_task)).setText(title);
        AppHost.menu(activity, R.id.menu_add_notification);
        // pickReminder fills the picker for the given day offset and time and returns the chosen
        // time, which is later matched against alarm trigger times.
        long at = AppHost.pickReminder(editor, days, hour, minute);
        // Leaving the editor is what stores the note and sets its alarm.
        AppHost.back(activity);
        return at;
    }

    @Test
    public void newNotesRemindersKeepTheirOwnAlarmsAndOpenTheStoredNote() throws Exception {
        AppHost.openDatabase();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = AppHost.start();
        String[] titles = {"Dentist", "Call mom", "Packing"};
        long[] times = {newNoteWithReminder(activity, 0, titles[0], 1, 9, 30),
                newNoteWithReminder(activity, 0, titles[1], 1, 18, 45),
                newNoteWithReminder(activity, 1, titles[2], 2, 8, 0)};
        List<Note> stored = AppHost.notes();
        // Three distinct trigger times give three separate alarms, so no later reminder replaced
        // an earlier one.
        assertEquals(3, alarms.getScheduledAlarms().size());

        Notification first = null;
        for (int i = 0; i < 3; i++) {
            long at = times[i];
            // Each alarm is picked by its trigger time instead of relying on the order of the
            // shadow's list.
            alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(a -> a.getTriggerAtMs() == at).findFirst().get());
            shadowOf(Looper.getMainLooper()).idle();
            int id = 0;
            // Room assigned the ids, so each note's id is found by title to look up its
            // notification.
            for (Note note : stored) if (note.title.equals(titles[i])) id = note.id;
            Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
            assertEquals(titles[i], shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            if (i == 0) first = shown;
        }

        // Starting MainActivity with the first notification's saved tap intent should open the
        // stored Dentist note in the editor.
        MainActivity tapped = AppHost.start(shadowOf(first.contentIntent).getSavedIntent());
        NewWordFragment editor = AppHost.opened(tapped);
        editor.contentEditText.setText("Bring the card");
        AppHost.back(tapped);
        stored = AppHost.notes();
        // Still three notes: editing from the notification updated the stored note instead of
        // inserting a copy, and the other two kept their empty content.
        assertEquals(3, stored.size());
        for (Note note : stored) assertEquals(note.title.equals("Dentist") ? "Bring the card" : "", note.content);
    }

    @Test
    public void theDefaultReminderIsTenMinutesAheadAcrossMidnightInBothEditors() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // A zone in which it is now 23:55:30, so ten minutes ahead is 00:05 of the next day.
        long offset = Math.floorMod(86_130_000L - now, 86_400_000L);
        // floorMod yields an offset from 0 up to a day; values over half a day are moved down by a
        // day to stay within twelve hours either way, e.g. now 1,000,000 ms past midnight UTC
        // gives 85,130,000, which becomes -1,270,000.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L : offset), "late"));
        try {
            AppHost.openDatabase();
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            MainActivity activity = AppHost.start();
            for (int choice = 0; choice < 2; choice++) {
                androidx.fragment.app.Fragment editor = AppHost.newFromFab(activity, 1, choice);
                ((EditText) editor.requireView().findViewById(choice == 0 ? R.id.edit_title : R.id.edit_text_title_task)).setText("Late");
                AppHost.menu(activity, R.id.menu_add_notification);
                // No time was picked, so leaving the editor stores the default reminder.
                AppHost.back(activity);
            }
            List<Note> stored = AppHost.notes();
            assertEquals(2, stored.size());
            // The default lands on 00:05:00, which is 9 minutes 30 seconds (570,000 ms) after
            // 23:55:30, in both editors.
            for (Note note : stored) assertEquals(now + 570_000, note.dateHour.getTime());
        } finally {
            // Restores the JVM-wide default zone so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void restartSchedulesTheFutureRemindersAgain() throws Exception {
        long at = System.currentTimeMillis() + HOUR;
        AppHost.openDatabase();
        NoteDao dao = WordRoomDatabase.getDatabase(app).wordDao();
        // Inserts run on the database's write executor; get() waits so both rows exist before the
        // reboot.
        WordRoomDatabase.databaseWriteExecutor.submit(() -> {
            dao.insert(note("Past", "over", System.currentTimeMillis() - HOUR));
            dao.insert(note("Future", "to come", at));
        }).get();

        AppHost.startProcess(); // after the reboot
        // The boot broadcast goes straight to BootReceiver, which, as the checks below show, both
        // enqueues BootWorker and starts BootReminderService.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // BootWorker, run by WorkManager
        WorkManager workManager = WorkManager.getInstance(app);
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper
        // each time until the work tagged with BootWorker's class name has finished.
        for (int i = 0; i < 100 && !finished(workManager.getWorkInfosByTag(BootWorker.class.getName()).get()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // assertFutureAlarmOnly cancels the alarm it checks, so the second check below proves
        // BootReminderService set it again on its own.
        assertFutureAlarmOnly(at);

        // BootReminderService, started beside it
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootReminderService.class.getName(), started.getComponent().getClassName());
        // The service is built by hand from the recorded intent and started with flags 0 and start
        // id 1.
        BootReminderService service = Robolectric.buildService(BootReminderService.class, started).create().startCommand(0, 1).get();
        // The service stops itself when done; the same five-second poll waits for that.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFutureAlarmOnly(at);
    }

    /**
     * An empty list means WorkManager has not yet recorded the work, which counts as not finished;
     * only the first entry is looked at.
     */
    private static boolean finished(List<WorkInfo> infos) {
        return !infos.isEmpty() && infos.get(0).getState().isFinished();
    }

    /** Checks that only the future note's alarm is set, then cancels it. */
    private void assertFutureAlarmOnly(long at) {
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm, so the past note got none.
        assertEquals(1, scheduled.size());
        assertEquals(at, scheduled.get(0).getTriggerAtMs());
        // Cancelling with the alarm's PendingIntent empties the shadow's list for the next check.
        app.getSystemService(AlarmManager.class).cancel(scheduled.get(0).operation);
    }
}
