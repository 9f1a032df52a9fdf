// Stand-in for the AppLovin MAX SDK: its dp-to-px helper.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
