package unnamed;

/** Reads JSON token by token (Gson's JsonReader); peek gives the token's kind, 9 for null. */
public interface TokenReader {
    void beginArray();

    void endArray();

    boolean hasNext();

    int peek();

    void nextNull();
}
