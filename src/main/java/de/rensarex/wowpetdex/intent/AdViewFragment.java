/*
 * Shows one banner ad in the container with id ad_view: it starts with the Amazon layout and
 * switches to an AdMob banner when an Amazon load fails. createAdView must run with an inflated
 * view holding that container before refreshAd or onDestroy, since both use the ad views it
 * builds. The amazonAdEnabled flag records which of the two views sits in the container, so each
 * listener callback swaps views only when the other one is showing.
 */
package de.rensarex.wowpetdex.intent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import de.rensarex.wowpetdex.R;

public class AdViewFragment extends Fragment implements AdListener {

    private AdLayout amazonAdView;
    private AdView admobAdView;
    private ViewGroup adViewContainer;
    private boolean amazonAdEnabled;
    private static final String AMAZON_ADS_KEY = "YOUR_AMAZON_APP_KEY";
    private static final String ADMOB_ANZEIGEBLOCK_ID = "YOUR_ADMOB_AD_UNIT_ID";


    public static final String MENU_ITEM = "menuItem";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is registered in onCreate so it is set before createAdView builds the AdLayout,
        // which subclasses call from onCreateView.
        AdRegistration.setAppKey(AMAZON_ADS_KEY);
    }

    public void createAdView(View v) {
        amazonAdView = new AdLayout(getActivity(), AdSize.SIZE_320x50);
        amazonAdView.setListener(this);

        admobAdView = new AdView(getActivity());
        admobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobAdView.setAdUnitId(ADMOB_ANZEIGEBLOCK_ID);

        adViewContainer = (ViewGroup) v.findViewById(R.id.ad_view);
        // The Amazon view is attached first; the AdMob view is built here but only attached after
        // an Amazon load fails.
        amazonAdEnabled = true;
        adViewContainer.addView(amazonAdView);

        amazonAdView.loadAd(new AdTargetingOptions());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        amazonAdView.destroy();
        admobAdView.destroy();
    }

    /**
     * Only the Amazon ad is requested; its result then drives any swap through onAdLoaded or
     * onAdFailedToLoad.
     */
    public void refreshAd() {
        amazonAdView.loadAd(new AdTargetingOptions());
    }

    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
    }

    @Override
    public void onAdExpanded(Ad ad) {

    }

    /**
     * On the first failure the AdMob view replaces the Amazon one; later failures skip the swap.
     * Every Amazon failure starts a fresh AdMob request.
     */
    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
        if (amazonAdEnabled) {
            amazonAdEnabled = false;
            adViewContainer.removeView(amazonAdView);
            adViewContainer.addView(admobAdView);
        }
        final AdRequest adRequest = new AdRequest.Builder().build();
        admobAdView.loadAd(adRequest);
    }

    /**
     * Once an Amazon ad loads, for example after refreshAd, the Amazon layout takes the container
     * back from the AdMob view; if it is already shown, nothing changes.
     */
    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        if (!amazonAdEnabled) {
            amazonAdEnabled = true;
            adViewContainer.removeView(admobAdView);
            adViewContainer.addView(amazonAdView);
        }
    }
}
