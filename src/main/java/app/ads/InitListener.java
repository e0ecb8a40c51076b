/*
 * Completion listener that BannerAd's constructor passes to MobileAds.initialize; it ignores the
 * reported status.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {
  @Override
  public final void onInitializationComplete(InitializationStatus status) {
  }
}
