package app.security;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

// Stand-in for Play services' report of one client's service binding (from GoogleApiManager): the
// client (a), its API key (b), account accessor (c) and scopes (d), whether the binding succeeded
// (e), and the manager (f).
public final class b0_2 {

    public final z4.a_2.e_2 a;
    public final Object b;
    public b5.i_2 c;
    public Set<Scope> d;
    public boolean e;
    public final ApiManager f;

    public b0_2(z4.a_2.e_2 client, Object key, ApiManager manager) {
        this.a = client;
        this.b = key;
        this.f = manager;
    }
}
