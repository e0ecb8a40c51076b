package app.security;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Play services' per-process API manager (GoogleApiManager): one connection (y_2) per
// API, kept in z under the API.
public final class ApiManager {

    private static ApiManager instance;

    public final Context context;
    public final Map<Object, y_2> z = new HashMap<>();

    private ApiManager(Context context) {
        this.context = context;
    }

    public static synchronized ApiManager a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ApiManager(app);
        }
        return instance;
    }

    /** Runs call on the API's client, connecting it first if needed. */
    public void a(z4.a_2<?> api, Object options, m_2 call, TaskCompletionSource<Object> result) {
        y_2 connection = z.get(api);
        if (connection == null) {
            connection = new y_2(this);
            z.put(api, connection);
            z4.a_2.e_2 client = api.b.a(context, Looper.getMainLooper(), new b5.c_2(),
                    (z4.a_2.c_2) options, connection, connection);
            connection.a = client;
            ((b5.f_2) client).a(new b0_2(client, api, this));
        }
        connection.a(call, result);
    }
}
