/*
 * Checks MiddleOutFallbackStrategy: a trace of 1024 frames or fewer comes back unchanged. A longer
 * trace is given to each strategy, always in its original form, until one returns at most 1024
 * frames. When none does, the result is still cut to 1024 or fewer.
 */
package app.stacktrace;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StackTraceTrimTest {

    /**
     * Frames differ only in method name and line number, so copies can be told apart.
     */
    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] trace = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void shortTracesComeBackUntouched() {
        StackTraceElement[] trace = frames(1024);
        // The strategy would shrink the trace to one frame, so getting the same array back shows
        // it was not applied.
        assertSame(trace, new MiddleOutFallbackStrategy(t -> frames(1)).getTrimmedStackTrace(trace));
    }

    @Test
    public void eachStrategyGetsTheOriginalUntilOneFits() {
        StackTraceElement[] trace = frames(3000);
        StackTraceElement[] fits = frames(600);
        StackTraceTrimmingStrategy tooLong = t -> Arrays.copyOf(t, 2000);
        // Returns the fitting trace only when handed the original array, so getting fits proves
        // the second strategy did not receive tooLong's 2000 frames.
        StackTraceTrimmingStrategy second = t -> t == trace ? fits : frames(1);
        // Throws if reached, which proves the search stops at the first fit.
        StackTraceTrimmingStrategy unused = t -> { throw new AssertionError("not reached"); };

        assertSame(fits, new MiddleOutFallbackStrategy(tooLong, second, unused).getTrimmedStackTrace(trace));
    }

    @Test
    public void theFallbackTrimsWhatNoStrategyFits() {
        StackTraceElement[] trimmed = new MiddleOutFallbackStrategy(t -> Arrays.copyOf(t, 2000)).getTrimmedStackTrace(frames(3000));
        assertTrue(trimmed.length <= 1024);
    }
}
