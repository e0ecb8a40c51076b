package l5;

// Stand-in for a Google Mobile Ads SDK value handed to a zl0 listener.
public final class b00 {
}
