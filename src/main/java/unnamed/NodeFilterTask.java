package unnamed;

/** Static throw helpers. */
public final class NodeFilterTask {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }
}
