/*
 * Rebuilds note reminders in the background by reading every note with a blocking query and
 * scheduling a reminder for each note whose dateHour lies in the future.
 */
package com.torvenex.easynotepadapp.helpers.alarms;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.reminder.NoteReminderScheduler;

import com.torvenex.easynotepadapp.database.WordRoomDatabase;

import java.util.List;

import app.dao.Note;
import app.dao.NoteDao;

public class BootWorker extends Worker {

    public List<Note> words;
    public Context context;

    public BootWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public Result doWork() {
        NoteDao noteDao = WordRoomDatabase.getDatabase((Application)context.getApplicationContext()).wordDao();
        noteDao.getAllNotes();
        // The blocking list query is allowed here because doWork runs on a WorkManager background
        // thread, not the main thread.
        words = noteDao.getAllNotesList();

        for(Note note:words) {
            // Only future times are scheduled: a note due one minute from now gets a reminder,
            // while one due a minute ago is skipped.
            if(note.dateHour.getTime()>System.currentTimeMillis())
                new NoteReminderScheduler(context).schedule(note);
        }

        return new Result.Success();
    }
}
