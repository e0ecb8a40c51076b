/*
 * Checks two kinds of EngineLoadCallback. Kind 3 hands its payload straight to the consumer given
 * to e. Kind 0, called through a, adds one latency sample of at least the elapsed time at once,
 * and its requester's a field stays null until the main looper runs, when it receives the engine.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import l5.b00;
import l5.kt;
import l5.vt;
import l5.wt;
import l5.zs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineLoadCallbackTest {

    @Test
    public void kind3PassesItsPayloadOn() {
        b00 payload = new b00();
        b00[] received = new b00[1];

        // The lambda is cast to l5.zl0 so that it matches the consumer type that e takes.
        new EngineLoadCallback(3, payload).e((l5.zl0) value -> received[0] = value);

        assertSame(payload, received[0]);
    }

    @Test
    public void engineLoadedRecordsLatencyThenHandsTheEngineOnAfterTheDelay() {
        wt engine = new wt();
        ArrayList<Long> latencies = new ArrayList<>();
        zs requester = new zs();
        // The start is set 250 ms in the past, so the recorded latency has to be at least 250.
        long start = System.currentTimeMillis() - 250;

        new EngineLoadCallback(0, new kt(engine, latencies, start, new vt(), requester)).a();

        assertEquals(1, latencies.size());
        assertTrue(latencies.get(0) >= 250);
        // Nothing is handed on during a itself, only once the main looper runs.
        assertNull(requester.a);
        // Advances the looper's clock by 1000 ms, which runs the delayed hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(engine, requester.a);
    }
}
