package unnamed;

/**
 * One stream of a multiplexed connection; closeWith ends it with an error.
 */
public final class DataStream {
    public final MuxConnection connection;
    public StreamError error;

    public DataStream(MuxConnection connection) {
        this.connection = connection;
    }

    public void closeWith(StreamError error) {
        synchronized (this) {
            if (this.error == null) {
                this.error = error;
            }
        }
    }
}
