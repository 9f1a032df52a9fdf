/*
 * Holds a single public int constant named styleId.
 */
package app.colorpicker;

public final class StyleIds {
    public static final int styleId = 2131952436;
}
