// Stand-in for the AppLovin MAX SDK: the privacy settings; nothing is stored.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
