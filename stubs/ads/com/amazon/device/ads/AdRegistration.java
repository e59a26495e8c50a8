/* Stand-in for the Amazon Mobile Ads SDK: no ad is served here. Only what the app calls. */
package com.amazon.device.ads;

public class AdRegistration {
	public static void setAppKey(String appKey) {
	}
}
