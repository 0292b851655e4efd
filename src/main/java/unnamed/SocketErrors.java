package unnamed;

/**
 * Errors some Android versions throw from a socket's close, which are safe to log and ignore.
 */
public final class SocketErrors {
    public static boolean isIgnorableSocketError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }
}
