package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Api;

// Stand-in for play-services-base's TelemetryLoggingOptions (client telemetry options): the name of
// the API that logs; r is the default, with no name.
public final class TelemetryLoggingOptions implements Api.ApiOptions {

    public static final TelemetryLoggingOptions r = new TelemetryLoggingOptions(null);

    public final String q;

    public TelemetryLoggingOptions(String apiName) {
        this.q = apiName;
    }
}
