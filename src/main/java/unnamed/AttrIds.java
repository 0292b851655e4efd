/*
 * Holds a single attribute resource id in a shared static array.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] ATTR_IDS = {2130969700};
}
