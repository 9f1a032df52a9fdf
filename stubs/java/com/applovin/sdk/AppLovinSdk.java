// Stand-in for the AppLovin MAX SDK: initialising does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static void initializeSdk(Context context) {
    }

    /**
     * Never calls the listener, which the real SDK does.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void setMediationProvider(String provider) {
    }
}
