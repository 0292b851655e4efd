/*
 * Maps the base's column operations onto a MapSetView: row i is index i of its arrays, column 0
 * the key and column 1 the value. Each call goes straight to the map's methods or arrays. getSql
 * is not supported.
 */
package unnamed;

import java.util.Map;

/**
 * The MapCollections of an ArrayMap (MapSetView): columns 0 and 1 of row i are its key and value.
 * kind is kept as given.
 */
public final class MapViews extends MapViewCache {
    public final int kind;
    public final MapSetView map;

    public MapViews(int kind, MapSetView map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public Map getColumnMap() {
        return map;
    }

    @Override
    public String getSql() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        map.clear();
    }

    @Override
    public void removeAt(int index) {
        map.removeAt(index);
    }

    @Override
    public void put(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    public int find(Object value) {
        return map.indexOfValue(value);
    }

    @Override
    public int count() {
        // Reads the map's size field, not a method.
        return map.size;
    }

    @Override
    public int indexOf(Object key) {
        return map.indexOfKey(key);
    }

    @Override
    public Object valueAt(int index, int offset) {
        // Any offset but 0 reads the value, so valueAt(2, 1) gives values[2].
        return offset == 0 ? map.keys[index] : map.values[index];
    }

    @Override
    public Object setAt(int index, Object value) {
        // Only values can be replaced; keys stay put. The old value is returned.
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }
}
