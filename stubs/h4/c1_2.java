package h4;

import android.util.Log;

// Stand-in for the Google Mobile Ads SDK's verbose logger.
public final class c1_2 {

    public static void k(String message) {
        Log.v("Ads", message);
    }
}
