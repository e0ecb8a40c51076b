package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK's ad load callback base (AdLoadCallback), which the shrunk
// build merged under this name. Subclasses get the loaded ad through a(Object).
public abstract class AdLoadCallback {

    public AdLoadCallback(int kind) {
    }

    /** Called with the loaded ad. */
    public void a(Object loadedAd) {
    }
}
