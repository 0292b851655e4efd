package unnamed;

/** A named load option with its default (Glide's Option); keyBytes caches the key's bytes. */
public final class Option {
    public final String key;
    public final Object defaultValue;
    public final CacheKeyUpdater cacheKeyUpdater;
    public byte[] keyBytes;

    public Option(String key, Object defaultValue, CacheKeyUpdater cacheKeyUpdater) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
