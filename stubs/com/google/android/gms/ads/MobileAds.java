package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's entry point (not served): initialization has nothing to start here,
 * so it reports completion to the listener at once.
 */
public final class MobileAds {

  public static boolean initialized;

  /** MobileAds.initialize(context, listener). */
  public static void a(Context context, d4.b_2 listener) {
    initialized = true;
    listener.a(new d4.a_2());
  }
}
