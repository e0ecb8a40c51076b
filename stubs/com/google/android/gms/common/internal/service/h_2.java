package com.google.android.gms.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.telemetry.TelemetryServiceClient;

// Stand-in for play-services-base's remote calls (RemoteCall implementations) merged under one name;
// kind 1 sends client telemetry (a TelemetryData) to the telemetry service.
public final class h_2 implements RemoteCall<Api.Client, TaskCompletionSource<Object>> {

    private final int kind;
    private final Object arg;

    public h_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void accept(Api.Client client, TaskCompletionSource<Object> result) throws RemoteException {
        if (kind != 1) {
            throw new IllegalStateException("unknown remote call " + kind);
        }
        ((IClientTelemetryService) ((TelemetryServiceClient) client).getService()).a((TelemetryData) arg);
        result.setResult(null);
    }
}
