/*
 * Scales a color's red, green and blue channels by one factor, keeping alpha and capping each
 * channel at 255.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {

    public static int scaleColor(int color, float scaleFactor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * scaleFactor);
        int g = Math.round(Color.green(color) * scaleFactor);
        // Example: red 200 scaled by 1.5 rounds to 300 and is capped at 255.
        int b = Math.round(Color.blue(color) * scaleFactor);
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
}
