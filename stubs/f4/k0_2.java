package f4;

import android.os.RemoteException;

import l5.ag;

// Stand-in for the Google Mobile Ads SDK's ad manager for one ad unit. There is no ad server here:
// a load hands the listener an ad built from what was asked (ad unit, format, app-open type).
public final class k0_2 {

    public final c4_2 a;
    public final String b;
    public int c;
    private ag listener;

    public k0_2(c4_2 size, String adUnitId) {
        this.a = size;
        this.b = adUnitId;
    }

    public void h1(i4_2 options) throws RemoteException {
        c = options.a;
    }

    public void U3(ag listener) throws RemoteException {
        this.listener = listener;
    }

    public void Z0(b4_2 request) throws RemoteException {
        if (listener != null) {
            listener.a(this);
        }
    }
}
