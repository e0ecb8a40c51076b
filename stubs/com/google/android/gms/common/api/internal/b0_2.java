package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

// Stand-in for play-services-base's report of one client's service binding (from GoogleApiManager):
// the client (a), its API key (b), account accessor (c) and scopes (d), whether the binding
// succeeded (e), and the manager (f).
public final class b0_2 {

    public final Api.Client a;
    public final Object b;
    public IAccountAccessor c;
    public Set<Scope> d;
    public boolean e;
    public final GoogleApiManager f;

    public b0_2(Api.Client client, Object key, GoogleApiManager manager) {
        this.a = client;
        this.b = key;
        this.f = manager;
    }
}
