package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * HTTP client utilities: read-only copies of arrays, header number parsing, quiet socket close.
 */
public final class CertificateUtils {
    /** A read-only list of a copy of the elements. */
    public static <T> List<T> toImmutableList(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /**
     * A header's seconds value: values past Integer.MAX_VALUE give Integer.MAX_VALUE, negative
     * ones 0, and text that is no number gives defaultValue.
     */
    public static int parseSeconds(int defaultValue, String value) {
        try {
            long seconds = Long.parseLong(value);
            return seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : seconds < 0 ? 0 : (int) seconds;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
