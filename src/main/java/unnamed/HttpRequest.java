package unnamed;

import java.util.Map;

/**
 * A request as RequestBuilder builds it: the URL, the method, the header lines and the body (null
 * for none).
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final HeaderList headers;
    public final FormContent body;

    public HttpRequest(String url, String method, HeaderList headers, FormContent body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /** The payment SDK's request (HttpClient2): a POST of data with those headers. */
    public byte[] data;

    public HttpRequest(String url, Map<String, String> headerMap, byte[] data) {
        this(url, "POST", new HeaderList(), null);
        for (Map.Entry<String, String> header : headerMap.entrySet()) {
            headers.add(header.getKey(), header.getValue());
        }
        this.data = data;
    }
}
