/*
 * Foreground service that, each time it is started, posts a notification about reminders after a
 * reboot and then watches the full note list through Room LiveData, passing each emitted list to
 * ReminderObserver. As a LifecycleService it is its own lifecycle owner, so the observation ends
 * when the service is destroyed.
 */
package com.torvenex.easynotepadapp.helpers.alarms;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import app.reminder.ReminderObserver;

import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.List;

import app.dao.Note;
import app.dao.NoteDao;

public class BootReminderService extends LifecycleService {

    /**
     * Set in onCreate from the clock truncated to int, so it changes with each service creation;
     * startForeground and notify use the same id and therefore refer to one notification.
     */
    public int notificationId;
    public static final int ZERO = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String text = getString(R.string.config_reminders_reboot);
        // Uses the same channel id as NotificationBroadcast, so both kinds of notification follow
        // the same channel settings.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.torvenex.agendafinanceira.CHANNEL_ID_notepad");

        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.default_icon_load);

        Notification notification = builder.build();
        // Promotes the service to the foreground before any database work is done.
        startForeground(notificationId, notification);
        notificationManager.notify(notificationId, notification);

        NoteDao noteDao = WordRoomDatabase.getDatabase(this.getApplication()).wordDao();

        // Read through the LiveData only: Room allows no blocking query on the main thread.
        LiveData<List<Note>> notes = noteDao.getAllNotes();

        // The observation is tied to this service's lifecycle, and ReminderObserver receives the
        // current list again after every change to word_table.
        notes.observe(this, new ReminderObserver(ZERO, this));

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationId = (int) System.currentTimeMillis();
        Log.i("Script", "onCreate()");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        Log.i("Script", "onDestroy()");

    }
}
