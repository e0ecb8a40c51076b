package z4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.security.d_2;
import app.security.j_2;

// Stand-in for Play services' API description (Api): its name, the builder of its client and the
// key the client is registered under, with the nested client, options and builder types.
public final class a_2<O> {

    public final String a;
    public final a_3<?, O> b;
    public final f_2<?> c;

    public a_2(String name, a_3<?, O> builder, f_2<?> key) {
        this.a = name;
        this.b = builder;
        this.c = key;
    }

    /** Options given to an API's client. */
    public interface c_2 {
    }

    /** A connection to a Play services API. */
    public interface e_2 {
        /** Whether the client needs a signed-in account. */
        boolean m();

        /** Scopes asked for when no account is needed. */
        Set<Scope> b();

        /** Gets the remote service for the account and scopes. */
        void c(b5.i_2 accountAccessor, Set<Scope> scopes);

        void d(String reason);
    }

    /** The key a client is registered under. */
    public static final class f_2<C extends e_2> {
    }

    /** Builds an API's client. */
    public abstract static class a_3<T extends e_2, O> {
        public abstract e_2 a(Context context, Looper looper, b5.c_2 clientSettings, c_2 apiOptions,
                d_2 connectionCallbacks, j_2 connectionFailedListener);
    }
}
