/*
 * Two static helpers: equal treats two nulls as equal, and concat uses string concatenation, so a
 * null argument appears as "null".
 */
package unnamed;

/**
 * Null-safe equality and string joining.
 */
public final class Objects2 {
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
