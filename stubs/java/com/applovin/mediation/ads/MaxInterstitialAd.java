// Stand-in for the AppLovin MAX SDK: the interstitial; a load never fills: onAdLoadFailed runs on the main thread and it never becomes ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError() {});
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
