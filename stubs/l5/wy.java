package l5;

import android.content.Context;
import android.util.Log;

// Stand-in for the Google Mobile Ads SDK's exception reporter; reports go to the log.
public final class wy {

    private final String packageName;

    private wy(String packageName) {
        this.packageName = packageName;
    }

    public static wy a(Context context) {
        return new wy(context.getPackageName());
    }

    public void c(String where, Throwable t) {
        Log.w("Ads", packageName + ": " + where, t);
    }
}
