package app.security;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Play services' connection of one API client (inside GoogleApiManager): calls wait
// until the client connects, then run; a failed connection (n) fails them and drops the client.
public final class y_2 implements d_2, j_2 {

    private final ApiManager manager;
    public z4.a_2.e_2 a;
    private boolean connected;
    private final List<m_2> calls = new ArrayList<>();
    private final List<TaskCompletionSource<Object>> results = new ArrayList<>();

    y_2(ApiManager manager) {
        this.manager = manager;
    }

    void a(m_2 call, TaskCompletionSource<Object> result) {
        calls.add(call);
        results.add(result);
        if (connected) {
            run();
        }
    }

    @Override
    public void a(Bundle connectionHint) {
        connected = true;
        run();
    }

    @Override
    public void b(ConnectionResult result) {
        n(result, null);
    }

    public void n(ConnectionResult result, Exception e) {
        manager.z.values().remove(this);
        for (TaskCompletionSource<Object> pending : results) {
            pending.setException(new ApiException(new Status(result.getErrorCode())));
        }
        calls.clear();
        results.clear();
    }

    private void run() {
        for (int i = 0; i < calls.size(); i++) {
            try {
                calls.get(i).a.a(a, results.get(i));
            } catch (RemoteException e) {
                results.get(i).setException(e);
            }
        }
        calls.clear();
        results.clear();
    }
}
