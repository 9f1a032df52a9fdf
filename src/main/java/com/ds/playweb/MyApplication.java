package com.ds.playweb;

import util.TagResolver;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import cache.CacheStore;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.o_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import support.AppSupport;
import support.SupportApplication;

public class MyApplication extends SupportApplication {

    private static MyApplication instance;
    protected String appId;

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }

    private void initThirdParty() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Attaching here makes AppSupport available before onCreate, and onCreate attaches it
        // again.
        AppSupport.attach(this);
    }

    @Override
    public void onCreate() {
        AppSupport.attach(this);
        // The cache, the vector flag and ads are set up before super.onCreate(), so that call
        // already sees them.
        CacheStore.get(this).init();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, MyApplication::onAdsInitialized);

        super.onCreate();
        // instance stays null until super.onCreate() returns.
        instance = this;

        o_2.B(getApplicationContext());

        com.facebook.appevents.g_2.a(this);

        initThirdParty();

        // AppLovin SDK initialization
        AppLovinSdk.initializeSdk(instance);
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
