package unnamed;

/** Reads one JSON value into an object (Gson's TypeAdapter). */
public abstract class ValueAdapter {
    public abstract Object read(TokenReader reader);
}
