/*
 * Creates the connection object behind the ClientTelemetry API in TelemetryClient. buildClient
 * passes every argument it receives to a new TelemetryServiceClient, and the only change is
 * narrowing apiOptions to TelemetryLoggingOptions.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * The type parameters tie this builder to TelemetryServiceClient and TelemetryLoggingOptions,
 * which match the Api declared in TelemetryClient.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> {

    /**
     * apiOptions must be a TelemetryLoggingOptions, or this cast throws ClassCastException.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryLoggingOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
