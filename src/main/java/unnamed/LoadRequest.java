package unnamed;

/** What a model loader gives (Glide's ModelLoader.LoadData): the cache key and the fetcher of the data. */
public final class LoadRequest {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadRequest(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
