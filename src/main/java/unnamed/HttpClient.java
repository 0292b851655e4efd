package unnamed;

import java.net.Proxy;

/**
 * Runs requests (see HttpCall) through its proxy with its timeouts.
 */
public final class HttpClient {
    public final Proxy proxy;
    public final int connectTimeout;
    public final int readTimeout;

    public HttpClient(HttpClientBuilder builder) {
        this.proxy = builder.proxy;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }
}
