/*
 * On run, logs the WorkSpec id at debug level under DelayedWorkTracker.TAG and hands the WorkSpec
 * to the tracker's Scheduler, so scheduling happens when the runnable executes rather than at
 * construction.
 */
package app.work;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class WorkScheduleRunnable implements Runnable {

    public final WorkSpec workSpec;
    public final DelayedWorkTracker tracker;

    public WorkScheduleRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public void run() {
        Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + workSpec.id);
        tracker.scheduler.schedule(workSpec);
    }
}
