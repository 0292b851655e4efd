package unnamed;

/** Holds data that needs no rewinding (Glide's DefaultRewinder). */
public final class ModelFetcher extends DataFetcher {
    public ModelFetcher(Object model) {
        super(model, 0, null);
    }
}
