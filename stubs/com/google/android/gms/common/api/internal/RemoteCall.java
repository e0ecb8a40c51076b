package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

// Stand-in for play-services-base's RemoteCall: a call on an API's client that completes its result.
public interface RemoteCall<T, U> {
    void accept(T client, U result) throws RemoteException;
}
