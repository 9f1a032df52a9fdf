// Stand-in for the AppLovin MAX SDK: the banner format and its adaptive height (50 dp).
package com.applovin.mediation;

import android.content.Context;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    public Size getAdaptiveSize(Context context) {
        return new Size();
    }

    public static class Size {
        public int getHeight() {
            return 50;
        }
    }
}
