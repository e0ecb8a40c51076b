package g4;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.telemetry.ITelemetryService;
import app.telemetry.TelemetryServiceClient;

// Stand-in for Play services' remote calls (RemoteCall) merged under one name; kind 1 sends client
// telemetry (a b5.r_2) to the telemetry service.
public final class h_2 {

    private final int kind;
    private final Object arg;

    public h_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public void a(z4.a_2.e_2 client, TaskCompletionSource<Object> result) throws RemoteException {
        if (kind != 1) {
            throw new IllegalStateException("unknown remote call " + kind);
        }
        ((ITelemetryService) ((TelemetryServiceClient) client).v()).a((b5.r_2) arg);
        result.setResult(null);
    }
}
