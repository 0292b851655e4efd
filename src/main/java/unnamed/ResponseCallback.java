package unnamed;

/**
 * Takes the body of a server reply, on the thread that sent the request.
 */
public interface ResponseCallback {
    void handleResult(String result);
}
