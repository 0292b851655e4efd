package unnamed;

/**
 * Text helpers for comparing messages.
 */
public final class BaseHelper {
    /** Replaces each emoji, with its modifiers and joined parts, by replacement. */
    public static String replaceEmojiSequences(String s, String replacement) {
        return s.replaceAll("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}](?:[\\x{FE0F}\\x{1F3FB}-\\x{1F3FF}]|\\x{200D}[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}])*", replacement);
    }
}
