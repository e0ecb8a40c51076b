package y3;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's banner view (not served): keeps its size, unit and last request;
 * with no ad server here, loading leaves the view empty, as a request that brings no ad does.
 */
public final class g_2 extends FrameLayout {

  public f_2 adSize;
  public String adUnitId;
  public e_2 lastRequest;

  public g_2(Context context) {
    super(context);
  }

  public void setAdSize(f_2 adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /** loadAd(request). */
  public void a(e_2 request) {
    lastRequest = request;
  }
}
