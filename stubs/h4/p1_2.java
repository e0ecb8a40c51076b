package h4;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the Google Mobile Ads SDK's utilities; i is the main thread's handler.
public final class p1_2 {

    public static final Handler i = new Handler(Looper.getMainLooper());
}
