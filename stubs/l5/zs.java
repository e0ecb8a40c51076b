package l5;

// Stand-in for the Google Mobile Ads SDK's requester of a javascript engine: it keeps the engine
// handed to it and the load latencies measured for it.
public final class zs {

    public wt a;
    public long b;
}
