/*
 * Adds the Map interface to a SimpleArrayMap. It builds entry, key and value views lazily and
 * caches them in one shared view object, so repeated calls return the same view instances.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class MapSetView extends SimpleArrayMap implements Map {
    public MapViews viewCache;

    @Override
    public final Set entrySet() {
        if (this.viewCache == null) {
            // The view cache is created on first use by any of the three view methods, and all of
            // them then reuse it.
            this.viewCache = new MapViews(0, this);
        }
        MapViewCache cache = this.viewCache;
        if (cache.entrySetView == null) {
            cache.entrySetView = new MapCollectionView(cache, 0);
        }
        return (MapCollectionView) cache.entrySetView;
    }

    @Override
    public final Set keySet() {
        if (this.viewCache == null) {
            this.viewCache = new MapViews(0, this);
        }
        MapViewCache cache = this.viewCache;
        if (cache.keySetView == null) {
            cache.keySetView = new MapCollectionView(cache, 1);
        }
        return (MapCollectionView) cache.keySetView;
    }

    @Override
    public final void putAll(Map map) {
        int size = this.size;
        // Capacity is grown once, to the current size plus the incoming size. Keys already present
        // are overwritten by put, which leaves that extra room unused.
        ensureCapacity(map.size() + size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.viewCache == null) {
            this.viewCache = new MapViews(0, this);
        }
        MapViewCache cache = this.viewCache;
        if (cache.valuesView == null) {
            cache.valuesView = new MapValuesCollection(cache);
        }
        return (MapValuesCollection) cache.valuesView;
    }
}
