/*
 * Each method throws its exception with the given message and never returns normally.
 */
package unnamed;

/** Static throw helpers. */
public final class ThrowHelper {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }
}
