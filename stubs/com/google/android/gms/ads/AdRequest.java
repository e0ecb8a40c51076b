package com.google.android.gms.ads;

import f4.k2_2;

// Stand-in for the Google Mobile Ads SDK's ad request (AdRequest) and its Builder; a carries the
// request data that the ad manager is sent.
public class AdRequest {

    public final k2_2 a;

    protected AdRequest(Builder builder) {
        // The builder is ignored and every request gets a fresh k2_2. The SDK's builder carries
        // keywords and other request settings.
        this.a = new k2_2();
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
