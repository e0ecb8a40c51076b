package f4;

// Stand-in for the Google Mobile Ads SDK's app-open ad options: the app-open load type.
public final class i4_2 {

    public final int a;

    public i4_2(int type) {
        this.a = type;
    }
}
