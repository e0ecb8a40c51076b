/*
 * onReceive starts both rescheduling paths at the same moment, with no order between them, and
 * waits for neither.
 */
package com.torvenex.easynotepadapp.helpers.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Alarms do not survive a restart: on BOOT_COMPLETED this starts BootWorker and
 * BootReminderService, which schedule the reminders still in the future again (a note's alarm
 * keeps its request code, so the second scheduling replaces the first).
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A one-time request built from the class alone carries no constraints or input, so
        // WorkManager may run it as soon as it can.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(BootWorker.class));
        // startForegroundService is used because the app is in the background at boot; the started
        // service must promote itself to the foreground quickly or the system stops it.
        ContextCompat.startForegroundService(context, new Intent(context, BootReminderService.class));
    }
}
