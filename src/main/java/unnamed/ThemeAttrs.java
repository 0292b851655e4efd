/*
 * Exposes one shared static array of eight int constants, listed in ascending order.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] attrs = {
            2130968635,
            2130968638,
            2130968659,
            2130968994,
            2130969019,
            2130969129,
            2130969557,
            2130969800,
    };
}
