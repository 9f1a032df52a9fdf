/*
 * Listeners are called in the order they were added. A listener added twice is called twice, and
 * each removeListener drops one copy.
 */
package app.colorpicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current color and passes each update to every listener.
 */
class ColorState {

    private final List<ColorListener> listeners = new ArrayList<>();
    private int color;

    void addListener(ColorListener listener) {
        listeners.add(listener);
    }

    void removeListener(ColorListener listener) {
        listeners.remove(listener);
    }

    void updateColor(int color, boolean fromUser, boolean shouldPropagate) {
        // Set before the loop, so a listener calling getColor sees the new value; it is 0 until
        // the first update.
        this.color = color;
        for (ColorListener listener : listeners) {
            listener.onColor(color, fromUser, shouldPropagate);
        }
    }

    int getColor() {
        return color;
    }
}
