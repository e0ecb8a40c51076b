/*
 * Checks that WorkScheduleRunnable, when run, passes its WorkSpec to the scheduler held by a
 * DelayedWorkTracker and leaves the tracker with no pending task. The Scheduler stub records what
 * arrives and the RunnableScheduler stub does nothing, so only the direct hand-off can put the
 * spec in the list.
 */
package app.work;

import static org.junit.Assert.*;

import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkScheduleRunnableTest {

    @Test
    public void runHandsTheSpecToTheTrackersScheduler() {
        List<WorkSpec> scheduled = new ArrayList<>();
        Scheduler scheduler = new Scheduler() {
            @Override public void schedule(WorkSpec... workSpecs) { scheduled.addAll(Arrays.asList(workSpecs)); }
            @Override public void cancel(String workSpecId) { }
            @Override public boolean hasLimitedSchedulingSlots() { return false; }
        };
        // Ignoring delayed runnables means nothing can reach the recorded list through a later
        // timed callback.
        RunnableScheduler runnableScheduler = new RunnableScheduler() {
            @Override public void scheduleWithDelay(long delayInMillis, Runnable runnable) { }
            @Override public void cancel(Runnable runnable) { }
        };
        DelayedWorkTracker tracker = new DelayedWorkTracker(scheduler, runnableScheduler);
        WorkSpec spec = new WorkSpec("id-1", "app.Worker");

        new WorkScheduleRunnable(tracker, spec).run();

        assertEquals(Arrays.asList(spec), scheduled);
        // scheduledTasks is read directly and must be empty after the run.
        assertTrue(tracker.scheduledTasks.isEmpty());
    }
}
