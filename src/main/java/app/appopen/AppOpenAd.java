package app.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.common.internal.Preconditions;

import f4.b4_2;
import f4.c4_2;
import f4.g_2;
import f4.i4_2;
import f4.k0_2;
import f4.k2_2;
import f4.p;
import f4.r_2;

import l5.ag;
import l5.fm;
import l5.i40;
import l5.vk;
import l5.vu;
import l5.y30;

public abstract class AppOpenAd {
  /**
   * Load an app open ad with an ad unit ID and request.
   *
   * <p> Use the {@link AppOpenAd.LoadCallback} to be notified of successes or failures.
   *
   * @param context the context to use to load the ad.
   * @param adUnitId the ad unit ID.
   * @param request the request to use while loading the ad.
   * @param loadCallback the callback to notify when an ad is loaded or fails to load.
   */
  @Deprecated
  public static void load(
      Context context,
      String adUnitId,
      AdRequest request,
      AppOpenAd.LoadCallback loadCallback) {
    // Arguments are checked before the thread check and any SDK work, so null input fails fast.
    if (context == null) {
      throw new NullPointerException("Context cannot be null.");
    } else if (adUnitId == null) {
      throw new NullPointerException("adUnitId cannot be null.");
    }

    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    vk.a(context);
    // Both flags must be true to load on the background executor; otherwise the load runs inline
    // on the calling thread.
    if ((Boolean) fm.d.d()
        && (Boolean) r_2.d.c.a(vk.O8)) {
      // The four-argument LoadTask constructor fixes the load type at 1.
      y30.b.execute(new LoadTask(context, adUnitId, request, loadCallback));
    } else {
      k2_2 requestInfo = request.a;
      try {
        c4_2 adSize = c4_2.D();
        final k0_2 newAd =
          (k0_2) new g_2(
            p.f.b,
            context,
            adSize,
            adUnitId,
            new vu())
            .d(context, false);
        if (newAd != null) {
          // Load type is 1 here too, so both paths request the same type.
          newAd.h1(
            new i4_2(
              1));
          newAd.U3(
            new ag(
              loadCallback,
              adUnitId));
          newAd.Z0(b4_2.a(context, requestInfo));
        }
      } catch (RemoteException e1) {
        i40.i(
          "#007 Could not call remote method.",
          e1);
      }
    }
  }

  public abstract ResponseInfo getResponseInfo();

  public abstract void show(Activity activity);



  /**
   * A callback for loading an app open ad.
   *
   */
  public abstract static class LoadCallback extends AdLoadCallback<AppOpenAd> {
    public LoadCallback() {
    }
  }


}
