/*
 * Application class that prepares multidex, the local cache store and vector drawable support,
 * then starts the Google Mobile Ads, Facebook and AppLovin SDKs as the process launches. onCreate
 * fixes the order: the cache and ads start before the superclass call, and the static instance and
 * appId are set afterwards. The instance field holds the running application once onCreate has
 * reached that point.
 */
package com.ds.playweb;

import app.util.TagResolver;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.cache.CacheStore;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned only after super.onCreate() returns, so code that runs earlier in onCreate sees it
     * as null.
     */
    private static MyApplication instance;
    protected String appId;

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void initThirdParty() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Attaching here makes MultiDex available before onCreate, and onCreate attaches it
        // again.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        // The cache store is initialised before any SDK starts, so it is ready for whatever runs
        // later in startup.
        CacheStore.get(this).init();
        // Lets vector drawables be loaded from resources through AppCompat on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, MyApplication::onAdsInitialized);

        super.onCreate();
        instance = this;

        FacebookSdk.sdkInitialize(getApplicationContext());

        com.facebook.appevents.AppEventsLogger.activateApp(this);

        initThirdParty();

        // AppLovin SDK initialization
        AppLovinSdk.initializeSdk(instance);
        // The tag "MyApplication" is resolved against this context, and the result is kept in
        // appId for subclasses and this package to read.
        appId = TagResolver.resolve(this, "MyApplication");

        // AppLovin mediation setup
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
    }
}
