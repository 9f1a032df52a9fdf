/*
 * Holds one integer constant, sizeResId, for other code to reference.
 */
package app.res2;

public final class ResourceIds {
    public static final int sizeResId = 2131165342;
}
