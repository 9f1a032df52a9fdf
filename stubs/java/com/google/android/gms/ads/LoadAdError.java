// Stand-in for Google Mobile Ads (AdMob, play-services-ads): the error of a failed load (no fill).
package com.google.android.gms.ads;

public class LoadAdError {
    public int getCode() {
        return 3;
    }

    public String getMessage() {
        return "No fill.";
    }
}
