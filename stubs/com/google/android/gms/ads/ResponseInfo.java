package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK's response information (ResponseInfo) of a loaded ad.
public final class ResponseInfo {

    public final String a;

    public ResponseInfo(String adUnitId) {
        this.a = adUnitId;
    }
}
