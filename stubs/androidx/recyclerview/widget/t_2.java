package androidx.recyclerview.widget;

import java.util.Objects;

// Stand-in for the Google Mobile Ads SDK helper that the shrunk build merged under this name; its
// only caller (app.ads.CallbackAdapter) hands it the adapter, which it requires to be there.
public final class t_2 {

    public static void d(Object adapter) {
        Objects.requireNonNull(adapter, "adapter");
    }
}
