/*
 * Static guards that return the checked value or throw. checkNotNull throws NullPointerException
 * with the message, and require throws IllegalArgumentException when the condition is false.
 */
package unnamed;

/** Argument checks of the image loader (Glide's Preconditions). */
public final class Preconditions {
    public static Object checkNotNull(Object value) {
        return checkNotNull("Argument must not be null", value);
    }

    public static Object checkNotNull(String message, Object value) {
        if (value == null)
            throw new NullPointerException(message);
        return value;
    }

    public static void require(String message, boolean condition) {
        if (!condition)
            throw new IllegalArgumentException(message);
    }
}
