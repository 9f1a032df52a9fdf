package app.transition;

import android.view.View;

/**
 * A {@link ViewOverlay} for a view group that can also host views.
 */
interface GroupOverlay extends ViewOverlay {

    /**
     * Each added view should later be removed with removeOverlayView.
     */
    void addOverlayView(View overlayView);

    void removeOverlayView(View overlayView);
}
