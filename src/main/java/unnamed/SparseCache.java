package unnamed;

import android.util.SparseArray;

public final class SparseCache {

    public SparseArray entries;
    public int count;

    /**
     * Returns a cache value for a specific hashCode, inserting empty value if not found.
     */
    public final CachedValue getOrCreate(int hashCode) {
        // entries must be set before the first call. A key always returns the same instance, and
        // count is left unchanged.
        SparseArray entries = this.entries;
        CachedValue cachedValue = (CachedValue) entries.get(hashCode);
        if (cachedValue == null) {
            cachedValue = new CachedValue();
            entries.put(hashCode, cachedValue);
        }
        return cachedValue;
    }
}
