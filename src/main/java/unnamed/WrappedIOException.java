/*
 * Unchecked wrapper for an IOException; ioError is fixed, and reportedError starts equal to it but
 * can be reassigned.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException ioError;
    public IOException reportedError;

    public WrappedIOException(IOException ioError) {
        super(ioError);
        this.ioError = ioError;
        this.reportedError = ioError;
    }
}
