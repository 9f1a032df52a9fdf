/*
 * Holds a single public int constant named layoutId.
 */
package app.colorpicker;

public final class LayoutIds {
    public static final int layoutId = 2131558711;
}
