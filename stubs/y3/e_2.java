package y3;

import f4.k2_2;

// Stand-in for the Google Mobile Ads SDK's ad request (AdRequest) and its builder.
public class e_2 {

    public final k2_2 a;

    public e_2(a_2 builder) {
        this.a = new k2_2();
    }

    public static class a_2 {
    }
}
