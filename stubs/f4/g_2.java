package f4;

import android.content.Context;

import l5.vu;

// Stand-in for the Google Mobile Ads SDK's task that creates an ad manager for one ad unit.
public final class g_2 {

    private final n creator;
    private final c4_2 size;
    private final String adUnitId;
    private final vu adapterCreator;

    public g_2(n creator, Context context, c4_2 size, String adUnitId, vu adapterCreator) {
        this.creator = creator;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object d(Context context, boolean remoteOnly) {
        return creator.a(context, size, adUnitId, adapterCreator);
    }
}
