package l5;

// Stand-in for the Google Mobile Ads SDK value that the other callback kinds receive.
public final class sm2 {
}
