/*
 * Schedules one uniquely named periodic WorkManager job and reads its state back. enable() queues
 * the job and isEnabled() inspects it. The name "backup" ties the two together, so anything that
 * cancels the work must use that same name.
 */
package app.backup.auto;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torvenex.easynotepadapp.backup.background.BackupWorker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The automatic backup: the periodic work "backup" (BackupWorker, once a day). It is on while that
 * work is scheduled; the screen turns it off by cancelling the work.
 */
public final class AutoBackupManager {
    public final Context context;

    public AutoBackupManager(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        try {
            // get() blocks the caller until WorkManager answers. Periodic work sits in ENQUEUED
            // between runs, so only a cancelled or failed job counts as finished, and having no
            // job at all gives false.
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork("backup").get()) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
            return false;
        } catch (ExecutionException | InterruptedException e) {
            // A lookup that fails or is interrupted reports the backup as off.
            return false;
        }
    }

    public void enable() {
        // KEEP leaves a job that is already scheduled as it is, so calling this again does not
        // restart the one-day period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("backup", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BackupWorker.class, 1, TimeUnit.DAYS).build());
    }
}
