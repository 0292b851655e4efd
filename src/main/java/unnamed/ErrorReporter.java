package unnamed;

/**
 * Throw helpers (Kotlin check/require). Each one always throws; the caller's following return is
 * never reached.
 */
public final class ErrorReporter {
    /** A broken state (check): throws IllegalStateException. */
    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    /** A value that cannot be used: throws IllegalStateException. */
    public static void failValidation(String message) {
        throw new IllegalStateException(message);
    }

    /** A bad argument (require): throws IllegalArgumentException. */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A bad argument whose message is the parts joined: throws IllegalArgumentException. */
    public static void failConcat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /** A bad argument: throws IllegalArgumentException. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
