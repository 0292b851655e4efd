package unnamed;

/**
 * A connection that carries several streams (see DataStream). It counts the pings sent and the
 * pongs received, and runs its work on queue.
 */
public final class MuxConnection {
    public final String name;
    public final WorkQueue queue = new WorkQueue();
    public long pingsSent;
    public long pongsReceived;
    public long pongDeadlineNanos;

    public MuxConnection(String name) {
        this.name = name;
    }
}
