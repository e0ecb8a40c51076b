/*
 * Handles a connection result for the API client stored in report.f.z under the key report.b. On
 * success it sets report.e and asks report.a for its remote service. It passes report.c and
 * report.d when sign-in is required, and otherwise a null accessor with the connectionless scopes.
 */
package app.security;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.internal.IAccountAccessor;

public final class ConnectionResultTask implements Runnable {
  public final b0_2 report;
  public final ConnectionResult result;

  @Override
  public void run() {
    // Stops silently if no client is registered under report.b.
    final y_2 containedClient = report.f.z.get(report.b);
    if (containedClient == null) {
      return;
    }
    // Any status but SUCCESS is handed to the client and ends the task.
    if (result.getErrorCode() != ConnectionResult.SUCCESS) {
      containedClient.n(result, null);
      return;
    }

    report.e = true;
    if (report.a.requiresSignIn()) {
      if (report.e) {
        IAccountAccessor accountAccessor = report.c;
        // If sign-in is required but report.c is null, no service request is made and the client
        // is not told.
        if (accountAccessor != null) {
          report.a.getRemoteService(accountAccessor, report.d);
        }
      }
    } else {
      try {
        Api.Client client = report.a;
        // Passes a null account accessor along with client.getScopesForConnectionlessNonSignIn().
        client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
      } catch (SecurityException e) {
        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
        report.a.disconnect("Failed to get service from broker.");
        containedClient.n(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), null);
      }
    }
  }

  public ConnectionResultTask(b0_2 report, ConnectionResult result) {
    this.report = report;
    this.result = result;

  }
}
