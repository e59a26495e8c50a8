/* Stand-in for the Amazon Mobile Ads SDK: no ad is served here. Only what the app calls. */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * A plain grey banner-sized view. loadAd reports a failed load to the listener, since no ad
 * server is reached here.
 */
public class AdLayout extends View implements Ad {
	private AdListener mListener;

	public AdLayout(Activity activity, AdSize size) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
		setMinimumHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
	}

	public void setListener(AdListener listener) {
		mListener = listener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		if (mListener != null) {
			mListener.onAdFailedToLoad(this, new AdError());
		}
		return false;
	}

	public void destroy() {
		mListener = null;
	}
}
