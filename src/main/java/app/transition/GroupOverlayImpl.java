/*
 * Implements GroupOverlay by forwarding each call to the ViewGroupOverlay of the group passed to
 * the constructor. That overlay is fetched once and kept.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class GroupOverlayImpl implements GroupOverlay {

    private final ViewGroupOverlay viewGroupOverlay;

    GroupOverlayImpl(ViewGroup group) {
        viewGroupOverlay = group.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        viewGroupOverlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        viewGroupOverlay.remove(drawable);
    }

    /**
     * A view added to the platform overlay is drawn above the group's content and is not laid out
     * by the group.
     */
    @Override
    public void addOverlayView(View overlayView) {
        viewGroupOverlay.add(overlayView);
    }

    @Override
    public void removeOverlayView(View overlayView) {
        viewGroupOverlay.remove(overlayView);
    }
}
