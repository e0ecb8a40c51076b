package f4;

// Stand-in for the Google Mobile Ads SDK's internal request data that an ad request carries; it
// records when the request was made.
public final class k2_2 {

    public final long a = System.currentTimeMillis();
}
