package l5;

// Stand-in for the Google Mobile Ads SDK's loaded full-screen ad.
public final class sx {
}
