package unnamed;

/**
 * Kind 0 sends a ping on its connection. No connection here writes frames (HttpCall runs over the
 * platform's HttpURLConnection), so there is nothing to write: the ping counts as sent.
 */
public final class ConnectionTask implements Runnable {
    public final int kind;
    public final String name;
    public final MuxConnection connection;

    public ConnectionTask(int kind, String name, MuxConnection connection) {
        this.kind = kind;
        this.name = name;
        this.connection = connection;
    }

    @Override
    public void run() {
    }
}
