package com.google.android.gms.common.api.internal;

import android.os.Bundle;

// Stand-in for play-services-base's ConnectionCallbacks: onConnected() on connection.
public interface ConnectionCallbacks {
    /**
     * The library's interface also has onConnectionSuspended(int); this stub lacks it.
     */
    void onConnected(Bundle connectionHint);
}
