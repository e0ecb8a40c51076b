package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for the Google Mobile Ads SDK's banner view (AdView): a plain view of the banner's
// size that keeps the last request it was asked to load.
public final class AdView extends FrameLayout {

    public AdSize adSize;
    public String adUnitId;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only records the request: nothing is fetched or drawn, unlike the SDK's AdView, which
        // loads and shows an ad.
        this.request = request;
    }
}
