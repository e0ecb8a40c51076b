package l5;

// Stand-in for the Google Mobile Ads SDK's javascript engine.
public final class wt {
}
