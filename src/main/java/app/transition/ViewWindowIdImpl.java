/*
 * Wraps the WindowId of a view so that two instances are equal, with the same hashCode, when their
 * WindowIds are equal.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

class ViewWindowIdImpl implements ViewWindowId {

    private final WindowId windowId;

    ViewWindowIdImpl(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ViewWindowIdImpl && ((ViewWindowIdImpl) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
