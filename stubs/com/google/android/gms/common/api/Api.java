/*
 * Client here has only the four methods this program calls, while play-services-base's Client also
 * has connect(), isConnected() and more.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

// Stand-in for play-services-base's Api: its name, the builder of its client and the key the client
// is registered under, with the nested Client, ApiOptions, ClientKey and AbstractClientBuilder types.
public final class Api<O> {

    public final String a;
    public final AbstractClientBuilder<?, O> b;
    public final ClientKey<?> c;

    public Api(String name, AbstractClientBuilder<?, O> builder, ClientKey<?> key) {
        this.a = name;
        this.b = builder;
        this.c = key;
    }

    /** Options given to an API's client. */
    public interface ApiOptions {
    }

    /** A connection to a Play services API. */
    public interface Client {
        /** Whether the client needs a signed-in account. */
        boolean requiresSignIn();

        /** Scopes asked for when no account is needed. */
        Set<Scope> getScopesForConnectionlessNonSignIn();

        /** Gets the remote service for the account and scopes. */
        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect(String reason);
    }

    /** The key a client is registered under. */
    public static final class ClientKey<C extends Client> {
    }

    /** Builds an API's client. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ApiOptions apiOptions,
                ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener);
    }
}
