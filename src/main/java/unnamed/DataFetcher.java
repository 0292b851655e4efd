package unnamed;

/**
 * The data one load reads and what reads it (Glide's data fetchers and rewinders): kind 1 the
 * bytes of a byte[] model with their converter, kind 2 a data URI with its decoder; the
 * subclasses hold a file, a media-store uri or a rewindable stream.
 */
public class DataFetcher {
    public final Object data;
    public final int kind;
    public final Object reader;

    public DataFetcher(Object data, int kind, Object reader) {
        this.data = data;
        this.kind = kind;
        this.reader = reader;
    }

    public DataFetcher(byte[] bytes, int kind, KindProvider converter) {
        this((Object) bytes, kind, converter);
    }

    public DataFetcher(ResourceProvider decoder, String dataUri) {
        this(dataUri, 2, decoder);
    }
}
