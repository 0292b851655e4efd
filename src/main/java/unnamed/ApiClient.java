package unnamed;

/**
 * The client the server calls run on, made once: ServerApi.newHttpClient, which bypasses the
 * system proxy.
 */
public final class ApiClient {
    private static HttpClient client;

    public static synchronized HttpClient client() {
        if (client == null) {
            client = ServerApi.newHttpClient();
        }
        return client;
    }
}
