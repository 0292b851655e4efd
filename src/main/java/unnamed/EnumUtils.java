package unnamed;

import java.util.Iterator;

/**
 * Helpers of enums kept as ints (R8 enum unboxing): an enum's values are its ordinals plus one.
 */
public final class EnumUtils {
    /** The values of an enum with count constants: 1..count. */
    public static int[] getValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The error for a collection that was to be empty: it names the first element found. */
    public static IllegalStateException unexpectedElement(Iterator it) {
        return new IllegalStateException("Unexpected element: " + it.next());
    }
}
