package y3;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for the Google Mobile Ads SDK's banner view (AdView): a plain view of the banner's
// size that keeps the last request it was asked to load.
public final class g_2 extends FrameLayout {

    public f_2 adSize;
    public String adUnitId;
    public e_2 request;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        this.request = request;
    }
}
