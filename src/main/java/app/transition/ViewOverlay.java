package app.transition;

import android.graphics.drawable.Drawable;

/**
 * A view's overlay: drawables drawn above its content.
 */
interface ViewOverlay {

    void add(Drawable drawable);

    void remove(Drawable drawable);
}
