/*
 * Holds a single public int constant named attrId.
 */
package app.ids;

public final class AttrIds {
    public static final int attrId = 2130969622;
}
