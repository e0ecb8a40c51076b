package com.google.android.gms.ads.initialization;

// Stand-in for the Google Mobile Ads SDK's initialization status (InitializationStatus).
public interface InitializationStatus {
}
