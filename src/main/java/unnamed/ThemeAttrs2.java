package unnamed;

/**
 * Kept in ascending order, as styled-attribute lookups expect.
 */
public abstract class ThemeAttrs2 {

    // Attribute resource ids of a styleable array.
    public static final int[] attrIds = new int[]{2130969064,
            2130969174,
            2130969651,
            2130969652,
            2130969653,
    };
}
