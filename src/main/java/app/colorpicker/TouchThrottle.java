/*
 * Forwards motion events to a listener at most once per 16 ms, measured on the wall clock. Events
 * arriving sooner are dropped, not queued, and a null listener drops everything.
 */
package app.colorpicker;

import android.view.MotionEvent;

import androidx.annotation.Nullable;

class TouchThrottle {

    private long lastEventTime = 0;
    private int throttleMs;
    private TouchListener listener;

    private TouchThrottle(int throttleMs, @Nullable TouchListener listener) {
        this.throttleMs = throttleMs;
        this.listener = listener;
    }

    TouchThrottle(@Nullable TouchListener listener) {
        this(16, listener);
    }

    void dispatch(MotionEvent event) {
        if (listener == null) {
            return;
        }
        long eventTime = System.currentTimeMillis();
        // The check is inclusive: with the last forward at time t, an event at t+16 is dropped and
        // one at t+17 passes.
        if (eventTime - lastEventTime <= throttleMs) {
            return;
        }
        lastEventTime = eventTime;
        listener.onTouchPoint(event);
    }
}
