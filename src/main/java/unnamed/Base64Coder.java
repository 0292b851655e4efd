package unnamed;

import android.util.Base64;

/**
 * Base64 for the payment SDK's keys.
 */
public final class Base64Coder {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
