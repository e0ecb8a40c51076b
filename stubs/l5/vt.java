package l5;

// Stand-in for the Google Mobile Ads SDK's javascript engine data: the engine once it is ready.
public final class vt {

    public wt a;
}
