package l5;

import java.util.ArrayList;

// Stand-in for the Google Mobile Ads SDK's step after a javascript engine has loaded: the engine
// becomes ready and goes to its requester with the total latency.
public final class jt implements Runnable {

    private final long start;
    private final zs requester;
    private final vt engineData;
    private final wt engine;

    public jt(long start, zs requester, vt engineData, wt engine, ArrayList<Long> latencies) {
        this.start = start;
        this.requester = requester;
        this.engineData = engineData;
        this.engine = engine;
    }

    @Override
    public void run() {
        engineData.a = engine;
        requester.a = engine;
        requester.b = System.currentTimeMillis() - start;
    }
}
