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

import app.dao.Note;

/**
 * Sets the exact alarm that makes NotificationBroadcast show a note's reminder at its dateHour.
 * The note travels serialized as bytes under "notification_word_object", its id as
 * "notification_id" (also the alarm's request code, so scheduling a note again replaces its alarm).
 */
public final class NoteReminderScheduler {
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

    public void schedule(Note note) {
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
