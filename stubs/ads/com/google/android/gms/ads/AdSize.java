/* Stand-in for the Google Mobile Ads SDK (AdMob): no ad is served here. Only what the app calls. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
