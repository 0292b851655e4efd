/*
 * Holds two static int arrays of attribute ids; the second begins with the platform layout_gravity
 * attribute.
 */
package unnamed;

public abstract class AttrResources {
    public static final int[] themeAttrs = new int[]{2130969251, 2130969680};
    public static final int[] customAttrs = new int[]{android.R.attr.layout_gravity, 2130969263, 2130969264, 2130969265, 2130969314, 2130969324, 2130969325};
}
