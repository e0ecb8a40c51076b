package l5;

import android.app.Activity;

import app.appopen.AppOpenAd;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.ResponseInfo;

import f4.k0_2;

// Stand-in for the Google Mobile Ads SDK's app-open load listener: hands the loaded ad to the
// app's load callback.
public final class ag {

    private final AdLoadCallback<AppOpenAd> callback;
    private final String adUnitId;

    public ag(AdLoadCallback<AppOpenAd> callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void a(k0_2 manager) {
        callback.onAdLoaded(new Ad(adUnitId, manager.c));
    }

    /** The loaded app-open ad: its ad unit and app-open type. */
    public static final class Ad extends AppOpenAd {
        public final String adUnitId;
        public final int type;

        Ad(String adUnitId, int type) {
            this.adUnitId = adUnitId;
            this.type = type;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo(adUnitId);
        }

        @Override
        public void show(Activity activity) {
        }
    }
}
