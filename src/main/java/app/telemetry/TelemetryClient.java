/*
 * Provides a Play services client API, registered as ClientTelemetry.API, that sends TelemetryData
 * to the telemetry service. The static API pairs TelemetryClientBuilder, which creates the
 * connected TelemetryServiceClient, with a new client key. Each TelemetryClient binds to that API
 * with TelemetryLoggingOptions.r and default settings.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.h_2;
import com.google.android.gms.internal.base.d_2;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {

    public static final Api<TelemetryLoggingOptions> API;

    static {
        API = new Api<>("ClientTelemetry.API", new TelemetryClientBuilder(), new Api.ClientKey<>());
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryLoggingOptions.r, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Each call builds a new request wrapping data in an h_2 of kind 1, and runs it as a
     * best-effort write.
     */
    public final Task sendTelemetry(TelemetryData data) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // The call declares the d_2.a features and turns off automatic resolution, so it does not
        // try to resolve those features when the service lacks them.
        builder.setFeatures(d_2.a);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new h_2(1, data));
        // The result is reported only through the returned Task, which callers must observe to
        // learn the outcome.
        return doBestEffortWrite(builder.build());
    }
}
