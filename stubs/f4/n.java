package f4;

import android.content.Context;

import l5.vu;

// Stand-in for the Google Mobile Ads SDK's client API that creates ad managers: with no remote ads
// service here, it creates the local one.
public final class n {

    public Object a(Context context, c4_2 size, String adUnitId, vu adapterCreator) {
        return new k0_2(size, adUnitId);
    }
}
