package f4;

// Stand-in for the Google Mobile Ads SDK's client singleton holding the ad manager creator.
public final class p {

    public static final p f = new p();

    public final n b = new n();
}
