package com.google.android.gms.common.internal;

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
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.b0_2;

import java.util.Collections;
import java.util.Set;

import app.security.ConnectionResultTask;

// Stand-in for play-services-base's GmsClient (the bound-service client): connect() binds the service
// that getStartServiceAction() names in the Play services package and reports the binding through a
// ConnectionResultTask; getRemoteService() turns the binder into the service interface with
// createServiceInterface().
public abstract class GmsClient implements Api.Client {

    private final Context context;
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private IBinder binder;
    private IInterface service;
    private ServiceConnection connection;

    /**
     * serviceId and settings are ignored here; in play-services-base they name the service and
     * give the account and scopes.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    protected abstract IInterface createServiceInterface(IBinder service);

    public abstract int getMinApkVersion();

    protected abstract Bundle getGetServiceRequestExtraArgs();

    public abstract Feature[] getApiFeatures();

    protected abstract boolean getUseDynamicLookup();

    /** Binds the service; the binding's result goes to report. */
    public void connect(b0_2 report) {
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
        Intent intent = new Intent(getStartServiceAction()).setPackage(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE)
                .putExtras(getGetServiceRequestExtraArgs());
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            handler.post(new ConnectionResultTask(report, new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
        }
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // The bound binder is used as the service itself, and accountAccessor and scopes are
        // ignored; play-services-base sends a service request with them to the broker it bound.
        service = createServiceInterface(binder);
        if (service == null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_INVALID));
        } else {
            callbacks.onConnected(null);
        }
    }

    @Override
    public void disconnect(String reason) {
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        binder = null;
        service = null;
    }

    /** The connected service interface. */
    public IInterface getService() {
        // Gives null before connecting or after disconnect, where play-services-base throws.
        return service;
    }
}
