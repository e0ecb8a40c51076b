package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.security.LifecycleTask;

// Stand-in for play-services-basement's support lifecycle host fragment (a LifecycleFragment, internal
// to the library): it keeps its stage (n0: 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed)
// and saved state (o0), and a callback added late is brought up to the stage by a LifecycleTask.
public final class b1_2 extends Fragment {

    public int n0;
    public Bundle o0;
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public void addCallback(String key, LifecycleCallback callback) {
        callbacks.put(key, callback);
        if (n0 > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleTask(this, callback, key));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n0 = 1;
        o0 = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        n0 = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        n0 = 3;
    }

    @Override
    public void onStop() {
        super.onStop();
        n0 = 4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n0 = 5;
    }
}
