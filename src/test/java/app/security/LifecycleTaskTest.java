/*
 * Checks that a LifecycleCallback registered on b1_2 after its activity is already resumed still
 * gets onCreate, onStart and onResume, in that order, once the main looper idles. onStop is not
 * called.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.b1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTaskTest {

    @Test
    public void aCallbackAddedToAResumedHostIsReplayedInOrder() {
        // setup() takes the activity through create, start and resume, so the fragment joins an
        // already resumed activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        b1_2 host = new b1_2();
        // commitNow attaches b1_2 at once, so it is resumed before the callback is added.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        List<String> calls = new ArrayList<>();

        // The callback arrives late, so only a replay can bring it the earlier lifecycle steps.
        host.addCallback("key", new LifecycleCallback(null) {
            @Override
            public void onCreate(Bundle state) {
                calls.add("create");
            }

            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onStop() {
                calls.add("stop");
            }
        });
        // Idling lets any replay posted to the main looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // No "stop" appears because the activity stays resumed.
        assertEquals(Arrays.asList("create", "start", "resume"), calls);
    }
}
