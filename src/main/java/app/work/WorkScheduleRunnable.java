package app.work;

import work.WorkLogger;

import workmodel.WorkSpec;

public final class WorkScheduleRunnable implements Runnable {

    public final WorkSpec workSpec;
    public final DelayedWorkTracker tracker;

    public WorkScheduleRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public void run() {
        // Only hands the spec to the tracker's scheduler; it never reads or updates the tracker's
        // scheduledTasks map.
        WorkLogger.get().log(DelayedWorkTracker.TAG, "Scheduling work " + workSpec.id);
        tracker.scheduler.schedule(workSpec);
    }
}
