/*
 * Bundles the WorkManager Scheduler and RunnableScheduler given at construction with an initially
 * empty HashMap for scheduled tasks; WorkScheduleRunnable reads TAG and scheduler from it when it
 * runs.
 */
package app.work;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    public final HashMap scheduledTasks;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        scheduledTasks = new HashMap<>();
    }

}
