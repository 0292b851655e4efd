/*
 * Performs one blocking HTTP exchange with HttpURLConnection. It sets timeouts, method and
 * headers, writes the body if there is one, and reads the whole reply into memory with its header
 * fields. Any exception is logged through PrefsHelper and yields null, and the connection is
 * disconnected in every case.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The payment SDK's HTTP client: posts a request's data and gives the reply's header map and
 * bytes, or null when the call failed.
 */
public final class PayHttpClient {
    public static HttpResponse execute(Context context, HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(request.method);
            // Names and values are parallel lists read by index. addRequestProperty keeps repeated
            // names instead of replacing them.
            for (int i = 0; i < request.headers.names.size(); i++) {
                connection.addRequestProperty(request.headers.names.get(i), request.headers.values.get(i));
            }
            if (request.data != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.data);
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For status codes of 400 and above getInputStream throws, so error replies also end
            // in the null result.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new HttpResponse(connection.getHeaderFields(), 0, body.toByteArray());
        } catch (Exception e) {
            PrefsHelper.logThrowable(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
