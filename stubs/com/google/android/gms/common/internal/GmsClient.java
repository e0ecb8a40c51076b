package b5;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import app.security.ConnectionResultTask;
import app.security.b0_2;
import app.security.d_2;
import app.security.j_2;

// Stand-in for Play services' bound-service client (GmsClient): binds the service that x() names in
// the Play services package, reports the binding through a ConnectionResultTask, and on c() turns
// the binder into the service interface with o().
public abstract class f_2 implements z4.a_2.e_2 {

    public static final String PACKAGE = "com.google.android.gms";

    private final Context context;
    private final Handler handler;
    private final d_2 callbacks;
    private final j_2 failedListener;
    private IBinder binder;
    private IInterface service;
    private ServiceConnection connection;

    protected f_2(Context context, Looper looper, int serviceId, c_2 settings, d_2 callbacks,
            j_2 failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    protected abstract String x();

    protected abstract String w();

    protected abstract IInterface o(IBinder service);

    protected abstract int g();

    protected abstract Bundle t();

    protected abstract Feature[] r();

    protected abstract boolean y();

    /** Binds the service; the binding's result goes to report. */
    public void a(b0_2 report) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder bound) {
                binder = bound;
                handler.post(new ConnectionResultTask(report, new ConnectionResult(ConnectionResult.SUCCESS)));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
                service = null;
            }
        };
        Intent intent = new Intent(x()).setPackage(PACKAGE).putExtras(t());
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            handler.post(new ConnectionResultTask(report, new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
        }
    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public Set<Scope> b() {
        return Collections.emptySet();
    }

    @Override
    public void c(i_2 accountAccessor, Set<Scope> scopes) {
        service = o(binder);
        if (service == null) {
            failedListener.b(new ConnectionResult(ConnectionResult.SERVICE_INVALID));
        } else {
            callbacks.a(null);
        }
    }

    @Override
    public void d(String reason) {
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        binder = null;
        service = null;
    }

    /** The connected service interface. */
    public IInterface v() {
        return service;
    }
}
