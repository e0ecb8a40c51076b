/*
 * Only onAdLoaded exists. The SDK's callback also has onAdFailedToLoad, so no load failure reaches
 * a subclass here.
 */
package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK's ad load callback base (AdLoadCallback): subclasses get
// the loaded ad through onAdLoaded.
public abstract class AdLoadCallback<AdT> {

    public AdLoadCallback() {
    }

    /** Called with the loaded ad. */
    public void onAdLoaded(AdT loadedAd) {
    }
}
