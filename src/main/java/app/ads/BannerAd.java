/*
 * Adds a banner AdView to a caller-supplied LinearLayout and requests an ad for it. The
 * constructor starts MobileAds initialization with an InitListener and stores the context, ad unit
 * ID and container. showBanner reads those fields, so it must run after construction. It does
 * nothing while the static showAds flag, shared by every instance, is false.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public final class BannerAd {

	public static Boolean showAds = true;

	public Context ctx;


	public String adUnitId;

	public LinearLayout container;



	public void showBanner() {
		if (showAds) {
			AdView adView = new AdView(ctx);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);
			adView.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
			container.addView(adView, layoutParams);
			container.setGravity(Gravity.BOTTOM);
			// This second setGravity call replaces the first, so the container ends up
			// bottom-aligned and horizontally centered.
			container.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	public BannerAd(Context ctx, LinearLayout ll) {
		MobileAds.initialize(ctx,
		    new InitListener());

		this.ctx = ctx;
		this.adUnitId = "ca-app-pub-0000000000000000/0000000000";
		this.container = ll;

	}

}
