// Stand-in for Google Mobile Ads (AdMob, play-services-ads): the initialisation status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
