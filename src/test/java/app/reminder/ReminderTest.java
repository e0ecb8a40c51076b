package app.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;
import com.torvenex.easynotepadapp.helpers.alarms.BootReceiver;
import com.torvenex.easynotepadapp.helpers.alarms.BootReminderService;
import com.torvenex.easynotepadapp.helpers.alarms.BootWorker;

import java.sql.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.dao.Note;
import app.dao.NoteDao;
import com.torvenex.easynotepadapp.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    private static Note note(String title, String content, long dateHour) {
        Date now = new Date(System.currentTimeMillis());
        return new Note(title, content, "", new Date(dateHour), now, now, 0, "", false, false, false, null, null, false);
    }

    @Test
    public void exactAlarmPermissionFollowsTheUsersGrant() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        assertFalse(NoteReminderScheduler.hasExactAlarmPermission(app));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(NoteReminderScheduler.hasExactAlarmPermission(app));
    }

    @Test
    public void reminderSetsExactAlarmWhoseNotificationOpensTheNote() {
        long at = System.currentTimeMillis() + HOUR;
        Note note = note("Dentist", "Bring the card", at);
        note.id = 7;
        new NoteReminderScheduler(app).schedule(note);

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Dentist", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bring the card", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Bring the card", ((Note) tap.getSerializableExtra("notification_word_object")).content);
    }

    @Test
    public void restartSchedulesTheFutureRemindersAgain() throws Exception {
        long at = System.currentTimeMillis() + HOUR;
        AppHost.openDatabase();
        NoteDao dao = WordRoomDatabase.getDatabase(app).wordDao();
        WordRoomDatabase.databaseWriteExecutor.submit(() -> {
            dao.insert(note("Past", "over", System.currentTimeMillis() - HOUR));
            dao.insert(note("Future", "to come", at));
        }).get();

        // What WorkManagerInitializer does at start on a device (Robolectric runs no startup
        // provider), with a fresh instance for this test.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // BootWorker, run by WorkManager
        WorkManager workManager = WorkManager.getInstance(app);
        for (int i = 0; i < 100 && !finished(workManager.getWorkInfosByTag(BootWorker.class.getName()).get()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFutureAlarmOnly(at);

        // BootReminderService, started beside it
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootReminderService.class.getName(), started.getComponent().getClassName());
        BootReminderService service = Robolectric.buildService(BootReminderService.class, started).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFutureAlarmOnly(at);
    }

    private static boolean finished(List<WorkInfo> infos) {
        return !infos.isEmpty() && infos.get(0).getState().isFinished();
    }

    /** Checks that only the future note's alarm is set, then cancels it. */
    private void assertFutureAlarmOnly(long at) {
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(at, scheduled.get(0).getTriggerAtMs());
        app.getSystemService(AlarmManager.class).cancel(scheduled.get(0).operation);
    }
}
