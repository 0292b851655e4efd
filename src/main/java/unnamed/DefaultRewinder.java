package unnamed;

/** Holds data that needs no rewinding (Glide's DefaultRewinder). */
public final class DefaultRewinder extends DataFetcher {
    public DefaultRewinder(Object model) {
        super(model, 0, null);
    }
}
