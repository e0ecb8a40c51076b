package app.telemetry;

import app.security.m_2;

import android.content.Context;

import b5.r_2;
import b5.s_2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;

import g4.h_2;

public final class TelemetryClient extends z4.c_2<s_2> {

    /**
     * Built once when the class loads and shared by every instance; it pairs the builder with a
     * fresh key under the name "ClientTelemetry.API".
     */
    public static final z4.a_2<s_2> API;

    static {
        z4.a_2.f_2 clientKey = new z4.a_2.f_2<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();
        API = new z4.a_2<>("ClientTelemetry.API", builder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, s_2.r, z4.c_2.a_2.c);
    }

    /**
     * Each call builds a new request wrapping data in an h_2 with 1, and passes it to c() with 2.
     */
    public final Task sendTelemetry(r_2 data) {
        m_2.a_2 builder = new m_2.a_2<>();
        builder.c = new Feature[]{q5.d_2.a};
        builder.b = false;
        builder.a = new h_2(1, data);
        return c(2, builder.a());
    }
}
