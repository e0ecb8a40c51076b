package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.torvenex.easynotepadapp.helpers.alarms.NotificationBroadcast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import app.dao.Note;

/**
 * Sets the exact alarm that makes NotificationBroadcast show a note's reminder at its dateHour.
 * The note travels serialized as bytes under "notification_word_object", its id as
 * "notification_id" (also the alarm's request code, so scheduling a note again replaces its alarm).
 * A new note (id 0) is scheduled once its insert has given it its id.
 */
public final class NoteReminderScheduler {
    /** New notes whose insert has not reported their id yet, with the scheduler that waits for it. */
    private static final Map<Note, NoteReminderScheduler> WAITING_FOR_ID = new IdentityHashMap<>();

    public final Context context;

    public NoteReminderScheduler(Context context) {
        this.context = context;
    }

    /** Exact alarms need the user's grant from Android 12 (API 31) on; before that they are always allowed. */
    public static boolean hasExactAlarmPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    /** The insert of a new note (app.dao.InsertNoteRunnable) gives it its id and sets a reminder waiting for it. */
    public static void inserted(Note note, long id) {
        NoteReminderScheduler waiting;
        synchronized (WAITING_FOR_ID) {
            note.id = (int) id;
            waiting = WAITING_FOR_ID.remove(note);
        }
        if (waiting != null) waiting.schedule(note);
    }

    public void schedule(Note note) {
        synchronized (WAITING_FOR_ID) {
            if (note.id == 0) {
                WAITING_FOR_ID.put(note, this);
                return;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
            oos.writeObject(note);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, NotificationBroadcast.class);
        intent.putExtra("notification_word_object", bytes.toByteArray());
        intent.putExtra("notification_id", note.id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, note.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP,
                note.dateHour.getTime(), pendingIntent);
    }
}
