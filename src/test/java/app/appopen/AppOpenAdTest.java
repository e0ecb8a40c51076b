/*
 * Loads an app-open ad under Robolectric and checks what the callback receives. The ad must be
 * delivered before load returns, because the assertions read the callback right after the call.
 */
package app.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import org.robolectric.RuntimeEnvironment;

import l5.ag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /**
     * Keeps the loaded ad, cast to ag.Ad so the tests can read its unit id and type; LoadTaskTest
     * reuses it, so it is package-visible rather than private.
     */
    static final class Captured extends AppOpenAd.LoadCallback {
        ag.Ad ad;

        @Override
        public void onAdLoaded(AppOpenAd loadedAd) {
            ad = (ag.Ad) loadedAd;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadDeliversAnAppOpenAdOfType1ForTheUnit() {
        Captured callback = new Captured();

        AppOpenAd.load(context, "unit-1", new AdRequest.Builder().build(), callback);

        assertEquals("unit-1", callback.ad.adUnitId);
        assertEquals(1, callback.ad.type);
    }

    @Test
    public void loadRefusesMissingContextOrAdUnit() {
        AdRequest request = new AdRequest.Builder().build();
        // Each missing argument has its own NullPointerException message, and each message is
        // checked word for word.
        assertEquals("Context cannot be null.", assertThrows(NullPointerException.class,
                () -> AppOpenAd.load(null, "unit-1", request, new Captured())).getMessage());
        assertEquals("adUnitId cannot be null.", assertThrows(NullPointerException.class,
                () -> AppOpenAd.load(context, null, request, new Captured())).getMessage());
    }
}
