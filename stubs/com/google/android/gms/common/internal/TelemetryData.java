package com.google.android.gms.common.internal;

import android.os.Parcel;

import java.util.List;

// Stand-in for play-services-base's TelemetryData (a client telemetry record): a configuration
// version and the method invocations logged.
public final class TelemetryData {

    public final int q;
    public final List<String> r;

    public TelemetryData(int version, List<String> invocations) {
        this.q = version;
        this.r = invocations;
    }

    /**
     * Writes plain fields, without play-services-base's SafeParcelable header.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(q);
        out.writeStringList(r);
    }
}
