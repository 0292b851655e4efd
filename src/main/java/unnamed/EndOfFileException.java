package unnamed;

import java.io.IOException;

/**
 * Exception thrown when the end of a file is reached unexpectedly.
 */
public final class EndOfFileException extends IOException {
    /**
     * Always uses this fixed message and never carries a cause.
     */
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
