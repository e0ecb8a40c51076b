package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK's response information (ResponseInfo) of a loaded ad; it
// keeps the ad unit the ad was loaded for.
public final class ResponseInfo {

    public final String adUnitId;

    public ResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
