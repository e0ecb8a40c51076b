package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads SDK's entry point: initialization completes at once.
public final class MobileAds {

    public static void a(Context context, d4.b_2 listener) {
        listener.a(new d4.a_2() { });
    }
}
