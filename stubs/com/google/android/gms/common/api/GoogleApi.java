package z4;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.security.ApiManager;
import app.security.m_2;

// Stand-in for Play services' API entry point (GoogleApi): c() runs a call on the API's client
// through the process's ApiManager, which connects the client first.
public abstract class c_2<O> {

    public final Context a;
    public final z4.a_2<O> b;
    public final O c;

    protected c_2(Context context, z4.a_2<O> api, O options, a_2 settings) {
        this.a = context.getApplicationContext();
        this.b = api;
        this.c = options;
    }

    /** method: 0 read, 1 write... as Play services numbers them; every call here runs the same way. */
    protected Task c(int method, m_2 call) {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        ApiManager.a(a).a(b, c, call, result);
        return result.getTask();
    }

    /** Settings of a GoogleApi; c is the default. */
    public static final class a_2 {
        public static final a_2 c = new a_2();
    }
}
