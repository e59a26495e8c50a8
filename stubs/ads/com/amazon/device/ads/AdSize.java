/* Stand-in for the Amazon Mobile Ads SDK: no ad is served here. Only what the app calls. */
package com.amazon.device.ads;

public class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
