/*
 * Typed reads, bulk insert and order-independent equality and hashing over the keys and values
 * arrays inherited from SimpleArrayMap, where keys[i] pairs with values[i] for i below size.
 */
package unnamed;

import java.util.Objects;

/** The image loader's option and transformation maps (androidx ArrayMap over SimpleArrayMap). */
public final class ArrayMap<K, V> extends SimpleArrayMap {
    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        // A negative index means the key is absent, and only then is defaultValue returned.
        int index = indexOfKey(key);
        return index >= 0 ? (V) values[index] : defaultValue;
    }

    /** Puts every entry of map, replacing the values of keys already here. */
    public void putAll(ArrayMap map) {
        // Each put replaces or adds one entry, so keys present in both maps end with map's value.
        for (int i = 0; i < map.size; i++)
            put(map.keys[i], map.values[i]);
    }

    @Override
    public boolean equals(Object o) {
        // With equal sizes, finding each key here in the other with an equal value is enough,
        // whatever the slot order.
        if (!(o instanceof ArrayMap) || ((ArrayMap) o).size != size)
            return false;
        ArrayMap other = (ArrayMap) o;
        for (int i = 0; i < size; i++) {
            int index = other.indexOfKey(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index]))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++)
            result += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        return result;
    }
}
