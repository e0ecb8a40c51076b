/*
 * Turns an alarm broadcast into a reminder notification. onReceive rebuilds the Note from
 * Java-serialized bytes in the intent, shows its title and content, and sets a tap action that
 * opens MainActivity with the same note. The notification id comes from the intent, so a repeated
 * id replaces the earlier notification.
 */
package com.torvenex.easynotepadapp.helpers.alarms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.torvenex.easynotepadapp.MainActivity;
import com.torvenex.easynotepadapp.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import app.dao.Note;

public class NotificationBroadcast extends BroadcastReceiver {
    public static final int ZERO = 0;
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        byte[] data = intent.getByteArrayExtra("notification_word_object");
        Note note = null;
        // Declared outside the try so that the finally block can close it even when reading fails.
        ObjectInputStream input = null;

        try {
            input = new ObjectInputStream(new ByteArrayInputStream(data));
            note = (Note)input.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Unreadable or mismatched data leaves note null, and the broadcast ends without posting a
        // notification.
        if (note == null) {
            return;
        }
        String title = note.title;
        String description = note.content;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.torvenex.agendafinanceira.CHANNEL_ID_notepad");

        builder.setSubText(context.getString(R.string.sub_text_notification));

        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setAutoCancel(true);

        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        mainActivityIntent.putExtra("notification_word_object", note);
        // A receiver has no activity task of its own, so a new task is required, and clearing it
        // starts MainActivity fresh at the root.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The clock-based request code keeps each PendingIntent distinct; intents that differ only
        // in their extras would otherwise resolve to one PendingIntent and open with the first
        // note's data.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, (int) System.currentTimeMillis(), mainActivityIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.drawable.default_icon_load);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(soundUri);

        // When this preference is true, the notification is made silent; when it is false or
        // unset, the default notification sound set above plays.
        boolean sound = Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setting_notifications_soud", false));

        if (sound)
            builder.setSilent(true);


        Notification notification = builder.build();
        // A missing notification_id extra falls back to 0, so all such reminders share one
        // notification and replace each other.
        notificationManager.notify(intent.getIntExtra("notification_id",ZERO ), notification);
    }
}
