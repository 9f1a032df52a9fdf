// Stand-in for Google Mobile Ads (AdMob, play-services-ads): a banner's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
