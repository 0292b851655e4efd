package unnamed;

import java.net.HttpURLConnection;

/**
 * The response to a call: the status code and the body (null when there is none).
 */
public final class Response {
    public final int code;
    public final ResponseBody body;
    public final HttpURLConnection connection;

    public Response(int code, ResponseBody body, HttpURLConnection connection) {
        this.code = code;
        this.body = body;
        this.connection = connection;
    }

    public void close() {
        if (body != null) {
            body.close();
        }
        connection.disconnect();
    }
}
