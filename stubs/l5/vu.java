package l5;

// Stand-in for the Google Mobile Ads SDK's mediation adapter creator; there are no mediation
// adapters here.
public final class vu {
}
