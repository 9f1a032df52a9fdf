/*
 * Static facade for view operations used by transitions. A static initializer picks one
 * ViewUtilsImpl by SDK level, and the alpha, visibility, bounds and matrix methods forward to it.
 * Two Property objects expose transition alpha and clip bounds to property animators, and
 * getOverlay and getWindowId wrap the view in a new object on every call.
 */
package app.transition;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

class ViewUtils {

    private static final ViewUtilsImpl IMPL;

    static {
        // The checks run from the newest level to the oldest, so a device gets the most specific
        // implementation. A Q device takes the first branch even though it also passes the M
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IMPL = new ViewUtilsApi29();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IMPL = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            IMPL = new ViewUtilsApi22();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new ViewUtilsApi21();
        } else {
            IMPL = new ViewUtilsBase();
        }
    }

    /**
     * Reads and writes go through getTransitionAlpha and setTransitionAlpha, so animating this
     * property uses the same level-specific implementation as direct calls.
     */
    static final Property<View, Float> TRANSITION_ALPHA =
            new Property<View, Float>(Float.class, "translationAlpha") {
                @Override
                public Float get(View view) {
                    return getTransitionAlpha(view);
                }

                @Override
                public void set(View view, Float alpha) {
                    setTransitionAlpha(view, alpha);
                }
            };

    /**
     * Delegates both get and set to ViewCompat, which handles clip bounds across API levels.
     */
    static final Property<View, Rect> CLIP_BOUNDS =
            new Property<View, Rect>(Rect.class, "clipBounds") {
                @Override
                public Rect get(View view) {
                    return ViewCompat.getClipBounds(view);
                }

                @Override
                public void set(View view, Rect clipBounds) {
                    ViewCompat.setClipBounds(view, clipBounds);
                }
            };

    static void saveNonTransitionAlpha(View view) {
        IMPL.saveNonTransitionAlpha(view);
    }

    static ViewOverlay getOverlay(View view) {
        return new ViewOverlayImpl(view);
    }

    static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    static ViewWindowId getWindowId(View view) {
        return new ViewWindowIdImpl(view);
    }

    static void clearNonTransitionAlpha(View view) {
        IMPL.clearNonTransitionAlpha(view);
    }

    static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }

    static void transformMatrixToGlobal(View view, Matrix matrix) {
        IMPL.transformMatrixToGlobal(view, matrix);
    }

    static void transformMatrixToLocal(View view, Matrix matrix) {
        IMPL.transformMatrixToLocal(view, matrix);
    }

}
