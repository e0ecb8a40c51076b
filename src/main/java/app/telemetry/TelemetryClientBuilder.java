package app.telemetry;

import app.security.d_2;
import app.security.j_2;

import android.content.Context;
import android.os.Looper;

import b5.c_2;
import b5.s_2;

public final class TelemetryClientBuilder extends z4.a_2.a_3<TelemetryServiceClient, s_2> {

    /**
     * apiOptions must be an s_2, or this cast throws ClassCastException.
     */
    @Override
    public final z4.a_2.e_2 a(Context context, Looper looper, c_2 clientSettings, z4.a_2.c_2 apiOptions, d_2 connectionCallbacks, j_2 connectionFailedListener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (s_2) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
