package app.colorpicker;

/**
 * Told of every color a ColorState takes. fromUser is true for a touch; shouldPropagate is true
 * when the choice is final (touch up) or the caller of setColor asked for it.
 */
public interface ColorListener {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
