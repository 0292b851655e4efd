package unnamed;

/**
 * A reply of the payment SDK's gateway client. As PayHttpClient gives it, headers is the reply's
 * header map (name to list of values) and body its bytes; as a decoded packet (kind 15), headers
 * is the packet's header JSON and body its text.
 */
public final class HttpResponse {
    public final Object headers;
    public final int kind;
    public final Object body;

    /** As a rule re-match result (RuleMatchClickListener): the rule that matched and the explanation. */
    public MatchRule rule;
    public Object text;

    public HttpResponse(int kind, boolean unused) {
        this(null, kind, null);
    }

    public HttpResponse(Object headers, int kind, Object body) {
        this.headers = headers;
        this.kind = kind;
        this.body = body;
    }
}
