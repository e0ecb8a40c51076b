package b5;

import android.os.Parcel;

import java.util.List;

// Stand-in for Play services' client telemetry record (TelemetryData): a configuration version and
// the method invocations logged.
public final class r_2 {

    public final int q;
    public final List<String> r;

    public r_2(int version, List<String> invocations) {
        this.q = version;
        this.r = invocations;
    }

    public void a(Parcel out) {
        out.writeInt(q);
        out.writeStringList(r);
    }
}
