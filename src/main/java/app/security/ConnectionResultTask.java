package app.security;

import android.util.Log;

import app.security.b0_2;
import app.security.y_2;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultTask implements Runnable {
  public final b0_2 manager;
  public final ConnectionResult result;

  @Override
  public void run() {
    // Stops silently if no client is registered under manager.b.
    final y_2 containedClient =
        (y_2) manager.f.z.get(manager.b);
    if (containedClient == null) {
      return;
    }
    // Any nonzero status is handed to the client and ends the task.
    if (result.getErrorCode() != 0) {
      containedClient.n(result, null);
      return;
    }

    manager.e = true;
    if (manager.a.m()) {
      if (manager.e) {
        b5.i_2 accountAccessor = manager.c;
        if (accountAccessor != null) {
          manager.a.c(accountAccessor, manager.d);
        }
      }
    } else {
      try {
        z4.a_2.e_2 client = manager.a;
        b5.i_2 iAccountAccessor = null;
        // Passes a null account accessor along with client.b().
        client.c(iAccountAccessor, client.b());
      } catch (SecurityException e) {
        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
        manager.a.d("Failed to get service from broker.");
        containedClient.n(new ConnectionResult(10), null);
      }
    }
  }

  public ConnectionResultTask(b0_2 manager, ConnectionResult result) {
    this.manager = manager;
    this.result = result;

  }
}
