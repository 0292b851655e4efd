package unnamed;

import java.net.Proxy;

/**
 * Settings for an HttpClient: the proxy (null: the system's) and the timeouts in milliseconds.
 */
public final class HttpClientBuilder {
    public Proxy proxy;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
}
