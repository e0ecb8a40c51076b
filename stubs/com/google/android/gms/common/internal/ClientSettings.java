package com.google.android.gms.common.internal;

// Stand-in for play-services-base's ClientSettings; no account is set here.
public final class ClientSettings {
}
