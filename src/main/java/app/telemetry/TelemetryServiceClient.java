package app.telemetry;

import app.security.d_2;
import app.security.j_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b5.c_2;
import b5.f_2;
import b5.s_2;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends f_2 {

    public final s_2 options;

    public TelemetryServiceClient(Context context, Looper looper, c_2 clientSettings, s_2 options, d_2 connectionCallbacks, j_2 connectionFailedListener) {
        // The options are kept for t(), which puts their API name into the service bundle.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String w() {
        // This descriptor must match the string passed to queryLocalInterface in o().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface o(IBinder service) {
        // A null binder gives a null interface rather than a wrapper.
        if ( service == null )
            return null;

        IInterface localInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process implementation is reused; any other binder is wrapped in a new
        // ITelemetryService.
        return localInterface instanceof ITelemetryService ? (ITelemetryService) localInterface : new ITelemetryService(service);
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    public final Bundle t() {
        // The "api" key is added only when q is non-null; otherwise the bundle stays empty.
        s_2 options = this.options;
        Bundle bundle = new Bundle();
        String apiName = options.q;
        if ( apiName != null )
            bundle.putString("api", apiName);

        return bundle;
    }

    @Override
    public final Feature[] r() {
        return q5.d_2.b;
    }

    @Override
    public final boolean y() {
        return true;
    }
}
