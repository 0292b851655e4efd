package unnamed;

/**
 * Hands a reply body to its callback. Kind 0 is the reply of the request itself, 1 that of the
 * fallback host.
 */
public final class ResponseRunnable implements Runnable {
    public final ResponseCallback callback;
    public final String body;
    public final int kind;

    public ResponseRunnable(ResponseCallback callback, String body, int kind) {
        this.callback = callback;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.handleResult(body);
    }
}
