package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for play-services-base's GoogleApi: doBestEffortWrite() runs a call on the API's client
// through the process's GoogleApiManager, which connects the client first.
public abstract class GoogleApi<O> {

    public final Context a;
    public final Api<O> b;
    public final O c;

    /**
     * settings is ignored here; in play-services-base it supplies the client's looper and
     * exception mapper.
     */
    protected GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.a = context.getApplicationContext();
        this.b = api;
        this.c = options;
    }

    /** Reads, writes and best-effort writes all run the same way here. */
    public Task doBestEffortWrite(TaskApiCall call) {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        GoogleApiManager.a(a).a(b, c, call, result);
        return result.getTask();
    }

    /** Settings of a GoogleApi. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
