/*
 * Keeps the entries in the first size slots of two parallel arrays. Lookups scan linearly with
 * Objects.equals, so a null key or value is a valid entry and cost grows with size. put replaces a
 * value or appends a new entry, and removeAt shifts the tail left so the insertion order holds.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * androidx.collection's SimpleArrayMap: keys and values in two arrays, in insertion order.
 */
public class SimpleArrayMap {
    public Object[] keys = new Object[0];
    public Object[] values = new Object[0];
    public int size;

    /**
     * Grows both arrays to exactly capacity by copying; it never shrinks them.
     */
    public final void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public final int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    public final Object removeAt(int index) {
        // With size 3, removing index 0 shifts two entries down. The freed last slot is then
        // nulled so it holds no reference.
        Object old = values[index];
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public final int size() {
        return size;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * null means either a missing key or a stored null value; containsKey tells them apart.
     */
    public final Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    public final Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Runs before every append. An empty map grows to 4 slots; a full map of 4 grows to 8.
        // When the arrays still have room, the call copies nothing.
        ensureCapacity(Math.max(4, size * 2));
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public final Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * Nulls every slot but keeps the array length.
     */
    public final void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        size = 0;
    }
}
