/*
 * Holds three public int constants named small, medium and large.
 */
package app.ids;

public final class DimenIds {
    public static final int dimenLarge = 2131165451;
    public static final int dimenMedium = 2131165452;
    public static final int dimenSmall = 2131165453;
}
