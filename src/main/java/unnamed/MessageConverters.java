package unnamed;

/**
 * Held by the message DAOs as tracker and never read: kept only with its kind.
 */
public final class MessageConverters {
    public final int kind;

    public MessageConverters(int kind) {
        this.kind = kind;
    }
}
