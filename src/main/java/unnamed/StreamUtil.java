package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream reading helpers.
 */
public final class StreamUtil {
    /** Exactly count bytes; a stream that ends first throws EndOfFileException. */
    public static byte[] readBytes(InputStream input, int count) throws IOException {
        byte[] bytes = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = input.read(bytes, offset, count - offset);
            if (read < 0) {
                throw new EndOfFileException();
            }
            offset += read;
        }
        return bytes;
    }
}
