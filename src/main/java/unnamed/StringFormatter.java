package unnamed;

/**
 * String concatenation for messages (Kotlin stringPlus).
 */
public final class StringFormatter {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
