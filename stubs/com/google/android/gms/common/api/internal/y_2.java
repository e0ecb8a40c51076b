package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

// Stand-in for play-services-base's connection of one API client (inside GoogleApiManager): calls
// wait until the client connects, then run; a failed connection (n) fails them and drops the client.
public final class y_2 implements ConnectionCallbacks, OnConnectionFailedListener {

    private final GoogleApiManager manager;
    public Api.Client a;
    private boolean connected;
    private final List<TaskApiCall> calls = new ArrayList<>();
    private final List<TaskCompletionSource<Object>> results = new ArrayList<>();

    y_2(GoogleApiManager manager) {
        this.manager = manager;
    }

    void a(TaskApiCall call, TaskCompletionSource<Object> result) {
        calls.add(call);
        results.add(result);
        if (connected) {
            run();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        connected = true;
        run();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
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
                calls.get(i).a.accept(a, results.get(i));
            } catch (RemoteException e) {
                results.get(i).setException(e);
            }
        }
        calls.clear();
        results.clear();
    }
}
