package unnamed;

import java.util.Base64;

/**
 * Base64 text of bytes and back.
 */
public final class Base64Util {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Text that is not Base64 throws IllegalArgumentException. */
    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
