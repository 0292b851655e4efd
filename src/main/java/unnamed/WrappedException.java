package unnamed;

/**
 * A failure while reading or writing JSON (Gson JsonIOException).
 */
public final class WrappedException extends RuntimeException {
    public WrappedException(String message) {
        super(message);
    }
}
