package l5;

// Stand-in for the Google Mobile Ads SDK value held by the kind 4 callback.
public final class rm2 {
}
