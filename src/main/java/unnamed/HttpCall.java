package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request run on a client. execute() sends it and returns the response, whose body the caller
 * reads and closes. A cancel (see TimeoutTask) breaks off the exchange in flight.
 */
public final class HttpCall {
    public final HttpClient client;
    public final HttpRequest request;
    public volatile boolean canceled;
    public volatile Exchange exchange;
    /** The pooled connection's socket; the platform's HttpURLConnection pools and keeps it. */
    public PooledConnection connection;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        URL url = new URL(request.url);
        HttpURLConnection connection = (HttpURLConnection) (client.proxy == null ? url.openConnection() : url.openConnection(client.proxy));
        exchange = new Exchange(connection);
        connection.setConnectTimeout(client.connectTimeout);
        connection.setReadTimeout(client.readTimeout);
        connection.setRequestMethod(request.method);
        for (int i = 0; i < request.headers.names.size(); i++) {
            connection.addRequestProperty(request.headers.names.get(i), request.headers.values.get(i));
        }
        if (request.body != null) {
            byte[] bytes = request.body.bytes();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.body.contentType());
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new Response(code, in == null ? null : new ResponseBody(in), connection);
    }
}
