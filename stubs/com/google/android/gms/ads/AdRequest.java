package com.google.android.gms.ads;

import f4.k2_2;

// Stand-in for the Google Mobile Ads SDK's ad request (AdRequest) and its builder.
public class AdRequest {

    public final k2_2 a;

    public AdRequest(Builder builder) {
        this.a = new k2_2();
    }

    public static class Builder {
    }
}
