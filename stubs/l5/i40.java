package l5;

import android.util.Log;

// Stand-in for the Google Mobile Ads SDK's logger.
public final class i40 {

    public static void i(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
