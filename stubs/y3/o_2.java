package y3;

// Stand-in for the Google Mobile Ads SDK's response information (ResponseInfo) of a loaded ad.
public final class o_2 {

    public final String a;

    public o_2(String adUnitId) {
        this.a = adUnitId;
    }
}
