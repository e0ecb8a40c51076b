package l5;

import java.util.ArrayList;

// Stand-in for the Google Mobile Ads SDK's state of one javascript engine load.
public final class kt {

    public final wt a;
    public final ArrayList<Long> b;
    public final long c;
    public final vt d;
    public final zs e;

    public kt(wt engine, ArrayList<Long> latencies, long start, vt engineData, zs requester) {
        this.a = engine;
        this.b = latencies;
        this.c = start;
        this.d = engineData;
        this.e = requester;
    }
}
