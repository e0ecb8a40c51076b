package b5;

// Stand-in for Play services' client telemetry options (TelemetryLoggingOptions): the name of the
// API that logs; r is the default, with no name.
public final class s_2 implements z4.a_2.c_2 {

    public static final s_2 r = new s_2(null);

    public final String q;

    public s_2(String apiName) {
        this.q = apiName;
    }
}
