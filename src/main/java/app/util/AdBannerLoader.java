/*
 * Fills a LinearLayout with one banner ad chosen by stored preferences. When ads are enabled, the
 * AD_NETWORK value selects an AppLovin MAX banner ("M") or a Google Mobile Ads adaptive banner
 * ("A"); other values leave the container empty. If the Google banner fails to load and
 * BACKUP_AD_NETWORK is "M", it is swapped for a MAX banner using the fallback unit id. MAX banners
 * stay GONE until their load callback makes them visible.
 */
package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.config.AppConstants;
import app.prefs.Preferences;

public class AdBannerLoader {

    public static void loadBanner(final Activity a, final LinearLayout container) {
        final Preferences p = new Preferences(a.getApplicationContext());
        // Clearing first means each call leaves at most one banner in the container, and none when
        // ads are disabled.
        container.removeAllViews();

        if(p.getBoolean(AppConstants.PrefKey.ADS_ENABLED)) {
            // AD_NETWORK must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (p.getString(AppConstants.PrefKey.AD_NETWORK)) {
                case "M":
                    final MaxAdView maxAdView = new MaxAdView(p.getString(AppConstants.PrefKey.BANNER_UNIT_ID), a);
                    // Only a successful load changes anything; failures leave the banner hidden.
                    maxAdView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {}

                        @Override
                        public void onAdCollapsed(MaxAd ad) {}

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            maxAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdDisplayed(final MaxAd ad) {}

                        @Override
                        public void onAdHidden(MaxAd ad) {}

                        @Override
                        public void onAdClicked(MaxAd ad) {}

                        @Override
                        public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

                        @Override
                        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
                    });

                    // GONE takes no layout space, so the container reserves no room for an
                    // unfilled banner.
                    maxAdView.setVisibility(View.GONE);

                    // Height follows the MAX adaptive banner height for this activity, converted
                    // from dp to pixels; width fills the container.
                    int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(a).getHeight();
                    int heightPx = AppLovinSdkUtils.dpToPx(a, heightDp);
                    FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
                    maxAdView.setLayoutParams(adViewLayoutParams);

                    container.addView(maxAdView);
                    maxAdView.loadAd();
                    break;

                case "A":
                    AdView adView = new AdView(a);
                    // Width in dp is the screen width in pixels divided by density: 1080 px at
                    // density 2.75 gives 392 dp, truncated from 392.7.
                    Display display = a.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    float adWidthPixels = outMetrics.widthPixels;
                    int adWidth = (int) (adWidthPixels / density);

                    // Anchored adaptive size for the current orientation at that width.
                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(a, adWidth));
                    adView.setAdUnitId(p.getString(AppConstants.PrefKey.BANNER_UNIT_ID));
                    // The request carries no extras; the unit id comes from BANNER_UNIT_ID, the
                    // same key the MAX branch reads.
                    adView.loadAd(new AdRequest.Builder().build());
                    container.addView(adView);

                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Only when the backup network is "M" is the banner replaced by one
                            // using the fallback unit id.
                            if(p.getString(AppConstants.PrefKey.BACKUP_AD_NETWORK).equals("M")) {
                                // Removes the failed Google banner before the fallback MAX banner
                                // is added.
                                container.removeAllViews();
                                final MaxAdView maxAdView = new MaxAdView(p.getString(AppConstants.PrefKey.FALLBACK_BANNER_UNIT_ID), a);

                                // Same behavior as the primary MAX listener: shown on load,
                                // otherwise left hidden.
                                maxAdView.setListener(new MaxAdViewAdListener() {
                                    @Override
                                    public void onAdExpanded(MaxAd ad) {}

                                    @Override
                                    public void onAdCollapsed(MaxAd ad) {}

                                    @Override
                                    public void onAdLoaded(MaxAd ad) {
                                        maxAdView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAdDisplayed(final MaxAd ad) {}

                                    @Override
                                    public void onAdHidden(MaxAd ad) {}

                                    @Override
                                    public void onAdClicked(MaxAd ad) {}

                                    @Override
                                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

                                    @Override
                                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
                                });

                                maxAdView.setVisibility(View.GONE);

                                // Sized the same way as the primary MAX banner.
                                int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(a).getHeight();
                                int heightPx = AppLovinSdkUtils.dpToPx(a, heightDp);
                                FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
                                maxAdView.setLayoutParams(adViewLayoutParams);
                                container.addView(maxAdView);
                                maxAdView.loadAd();
                            }
                        }
                    });
                    break;
            }
        }
    }
}
