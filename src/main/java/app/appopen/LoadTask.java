/*
 * Runnable form of an app open ad load, which AppOpenAd.load hands to the y30.b executor when both
 * of its flags are true. run builds a remote ad loader for the stored ad unit ID, attaches the
 * callback wrapped in ag, and submits the request. A RemoteException is logged, and an
 * IllegalStateException is reported through wy.
 */
package app.appopen;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

import f4.b4_2;
import f4.c4_2;
import f4.g_2;
import f4.i4_2;
import f4.k0_2;
import f4.k2_2;
import f4.p;

import l5.ag;
import l5.i40;
import l5.vu;
import l5.wy;

public final class LoadTask implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final AdRequest request;
  public final int loadType;
  public final AppOpenAd.LoadCallback callback;

  @Override
  public void run() {
    try {
      k2_2 requestInfo = request.a;
      try {
        c4_2 adSize = c4_2.D();
        k0_2 newAd = (k0_2)
          new g_2(p.f.b, context, adSize, adUnitId, new vu())
            .d(context, false);
        // When d() returns null, no request is sent and this task does not notify the callback.
        if (newAd != null) {
          // The constructor fixes loadType at 1, so h1 is always called with i4_2(1); the check
          // would skip that call only for a value of 3.
          if (loadType != 3) {
            newAd.h1(new i4_2(loadType));
          }
          newAd.U3(new ag(callback, adUnitId));
          newAd.Z0(b4_2.a(context, requestInfo));
        }
      } catch (RemoteException e) {
        i40.i("#007 Could not call remote method.", e);
      }
    } catch (IllegalStateException e) {
      wy.a(context).c("AppOpenAd.load", e);
    }
  }

  public LoadTask(
          Context context, String adUnitId, AdRequest request, AppOpenAd.LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.loadType = 1;
    this.callback = callback;
  }

}
