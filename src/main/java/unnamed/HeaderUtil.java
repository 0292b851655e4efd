package unnamed;

/**
 * Region and name comparisons of strings (Kotlin startsWith/equals with ignoreCase).
 */
public final class HeaderUtil {
    /** True when prefix occurs in text at startIndex. */
    public static boolean startsWith(String text, String prefix, int startIndex, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, startIndex, prefix, 0, prefix.length());
    }

    /** Header names compare without case; two nulls are equal. */
    public static boolean equalsName(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
