package app.security;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.b1_2;

/**
 * Replays callbacks up to the host's stage n0, always in the order onCreate, onStart, onResume,
 * onStop.
 */
public final class LifecycleTask implements Runnable {
  public final b1_2 host;
  public final String key;
  public final LifecycleCallback callback;

  @Override
  public void run() {
    if (host.n0 > 0) {
      // The bundle is null when o0 is absent.
      callback.onCreate(host.o0 != null ? host.o0.getBundle(key) : null);
    }
    // Thresholds are cumulative; for example, n0 of 3 calls onCreate, onStart, then onResume.
    if (host.n0 >= 2) {
      callback.onStart();
    }
    if (host.n0 >= 3) {
      callback.onResume();
    }
    if (host.n0 >= 4) {
      callback.onStop();
    }
  }

  public LifecycleTask(
          b1_2 host,
          LifecycleCallback callback,
          String key) {
    this.host = host;
    this.callback = callback;
    this.key = key;
  }
}
