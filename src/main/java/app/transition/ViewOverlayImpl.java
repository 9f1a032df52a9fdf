/*
 * Implements ViewOverlay by forwarding add and remove to the platform overlay of the view passed
 * to the constructor, so the drawables are drawn over that view's content.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

class ViewOverlayImpl implements ViewOverlay {

    private final android.view.ViewOverlay viewOverlay;

    ViewOverlayImpl(View view) {
        viewOverlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        viewOverlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        viewOverlay.remove(drawable);
    }
}
