package unnamed;

/**
 * Kotlin string helpers (StringsKt).
 */
public final class StringExtensions {
    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i)) && !Character.isSpaceChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(String text, char c) {
        return text.indexOf(c) >= 0;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /**
     * The index of c from startIndex, or -1. mask bit 4 means ignoreCase took its default (false);
     * otherwise the case is ignored.
     */
    public static int indexOf(String text, char c, int startIndex, int mask) {
        if ((mask & 4) != 0) {
            return text.indexOf(c, startIndex);
        }
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            if (Character.toLowerCase(text.charAt(i)) == Character.toLowerCase(c)) {
                return i;
            }
        }
        return -1;
    }
}
