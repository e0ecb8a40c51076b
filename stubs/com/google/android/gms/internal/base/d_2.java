package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

// Stand-in for play-services-base's feature constants of the client telemetry service.
public final class d_2 {

    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] b = {a};
}
