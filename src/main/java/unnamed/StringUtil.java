package unnamed;

/**
 * String helpers (Kotlin's dropLast and drop).
 */
public final class StringUtil {
    /** s without its last end and first start characters; dropEnds("ab...", 3, 0) is "ab". */
    public static String dropEnds(String s, int end, int start) {
        return s.substring(start, s.length() - end);
    }
}
