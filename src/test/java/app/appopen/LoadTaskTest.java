/*
 * Runs LoadTask directly on the test thread and expects the same result as AppOpenAd.load: an ad
 * for the given unit, of type 1, already in the callback.
 */
package app.appopen;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest {

    @Test
    public void runLoadsTheAdWithLoadType1() {
        AppOpenAdTest.Captured callback = new AppOpenAdTest.Captured();

        new LoadTask(RuntimeEnvironment.getApplication(), "unit-2", new AdRequest.Builder().build(), callback).run();

        assertEquals("unit-2", callback.ad.adUnitId);
        assertEquals(1, callback.ad.type);
    }
}
