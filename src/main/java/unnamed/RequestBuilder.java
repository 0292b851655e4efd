package unnamed;

/**
 * Kind 3 builds an HttpRequest: url, header lines, method and body.
 */
public class RequestBuilder {
    public final int kind;
    public String url;
    public String method = "GET";
    public FormContent body;
    public final HeaderList headers = new HeaderList();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    public void url(String url) {
        this.url = url;
    }

    public void method(String method, FormContent body) {
        this.method = method;
        this.body = body;
    }

    public HttpRequest build() {
        return new HttpRequest(url, method, headers, body);
    }
}
