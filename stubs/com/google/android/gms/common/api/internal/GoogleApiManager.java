package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

// Stand-in for play-services-base's GoogleApiManager (the per-process API manager): one connection
// (y_2) per API, kept in z under the API.
public final class GoogleApiManager {

    private static GoogleApiManager instance;

    public final Context context;
    public final Map<Object, y_2> z = new HashMap<>();

    private GoogleApiManager(Context context) {
        this.context = context;
    }

    public static synchronized GoogleApiManager a(Context context) {
        Context app = context.getApplicationContext();
        // Here a different application context replaces the instance; the library creates its
        // singleton once and keeps it for the process.
        if (instance == null || instance.context != app) {
            instance = new GoogleApiManager(app);
        }
        return instance;
    }

    /** Runs call on the API's client, connecting it first if needed. */
    public void a(Api<?> api, Object options, TaskApiCall call, TaskCompletionSource<Object> result) {
        y_2 connection = z.get(api);
        if (connection == null) {
            connection = new y_2(this);
            z.put(api, connection);
            Api.Client client = api.b.buildClient(context, Looper.getMainLooper(), new ClientSettings(),
                    (Api.ApiOptions) options, connection, connection);
            connection.a = client;
            ((GmsClient) client).connect(new b0_2(client, api, this));
        }
        connection.a(call, result);
    }
}
