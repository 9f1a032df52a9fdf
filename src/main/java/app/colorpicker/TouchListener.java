/*
 * Declares the one callback through which a motion event is passed on.
 */
package app.colorpicker;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchPoint(MotionEvent event);
}
