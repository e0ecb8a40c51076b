package com.torvenex.easynotepadapp.helpers.alarms;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q_2;

import reminders.ReminderObserver;

import c0.s_2;

import com.torvenex.easynotepadapp.R;
import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.List;

import app.dao.Note;
import app.dao.NoteDao;

public class BootReminderService extends q_2 {

    public int notificationId;
    public static final int ZERO = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String text = getString(R.string.config_reminders_reboot);
        s_2 builder = new s_2(this, "com.torvenex.agendafinanceira.CHANNEL_ID_notepad");

        builder.f = s_2.b(text);
        builder.c(true);
        builder.t.icon = R.drawable.default_icon_load;

        Notification notification = builder.a();
        startForeground(notificationId, notification);
        notificationManager.notify(notificationId, notification);

        NoteDao noteDao = WordRoomDatabase.getDatabase(this.getApplication()).wordDao();

        LiveData<List<Note>> words = noteDao.getAllNotes();
        noteDao.getAllNotesList();

        words.e(this, new ReminderObserver(ZERO, this));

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
