/*
 * Suppresses or restores layout passes on a ViewGroup. On Android Q and later it calls
 * suppressLayout directly. On older versions it tries the same call and records in a static flag
 * when the method is missing, after which every later call does nothing.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

class LayoutSuppressor {

    private static boolean suppressSupported = true;

    static GroupOverlay createOverlay(ViewGroup group) {
        return new GroupOverlayImpl(group);
    }

    @SuppressLint("NewApi")
    private static void setSuppressLayoutLegacy(ViewGroup group, boolean suppress) {
        if (suppressSupported) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // The method is missing on this device; stop trying.
                suppressSupported = false;
            }
        }
    }

    static void setSuppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            group.suppressLayout(suppress);
        } else {
            setSuppressLayoutLegacy(group, suppress);
        }
    }

}
