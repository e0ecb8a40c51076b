/*
 * Connects to the Play services telemetry service through GmsClient, which calls these overrides
 * while it binds. They supply the action that starts the service and the interface descriptor.
 * They also supply the binder wrapper, a minimum service version, this client's feature list, and
 * an extras bundle carrying the API name from the options given at construction.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.IClientTelemetryService;
import com.google.android.gms.internal.base.d_2;

public final class TelemetryServiceClient extends GmsClient {

    public final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options are kept for getGetServiceRequestExtraArgs(), which puts their API name into the
        // service bundle.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final String getStartServiceAction() {
        // GmsClient uses this action to find and bind the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        // This descriptor must match the string passed to queryLocalInterface in
        // createServiceInterface().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        // A null binder yields a null interface instead of a wrapper around nothing.
        if ( service == null )
            return null;

        IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process implementation is reused; any other binder is wrapped in a new
        // IClientTelemetryService.
        return localInterface instanceof IClientTelemetryService ? localInterface : new IClientTelemetryService(service);
    }

    @Override
    public final int getMinApkVersion() {
        // GmsClient compares the installed Play services version with this value before it
        // connects.
        return 203400000;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        // If options.q is null the "api" key is omitted, and an empty bundle is still returned
        // rather than null.
        String apiName = options.q;
        if ( apiName != null )
            bundle.putString("api", apiName);

        return bundle;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return d_2.b;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
