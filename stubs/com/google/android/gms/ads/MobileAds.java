package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Stand-in for the Google Mobile Ads SDK's entry point (MobileAds): initialization completes at once.
public final class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs inside initialize with an empty status. The SDK calls it later, once
        // initialization finishes.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
