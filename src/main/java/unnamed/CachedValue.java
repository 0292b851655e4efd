package unnamed;

/**
 * RecyclerView's RecycledViewPool.ScrapData: the pool of one view type.
 */
public final class CachedValue {
}
