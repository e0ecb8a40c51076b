package f4;

import l5.vk;

// Stand-in for the Google Mobile Ads SDK's client singleton and its flag store (c).
public final class r_2 {

    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(vk flag) {
            return flag.a;
        }
    }
}
