package app.security;

import com.google.android.gms.common.Feature;

// Stand-in for Play services' call on an API client (TaskApiCall) and its builder: the remote call
// (a), whether missing features are resolved (b) and the features the call needs (c).
public final class m_2 {

    public final g4.h_2 a;
    public final boolean b;
    public final Feature[] c;

    private m_2(g4.h_2 call, boolean autoResolve, Feature[] features) {
        this.a = call;
        this.b = autoResolve;
        this.c = features;
    }

    public static final class a_2<A, R> {
        public g4.h_2 a;
        public boolean b = true;
        public Feature[] c;

        public m_2 a() {
            return new m_2(a, b, c);
        }
    }
}
