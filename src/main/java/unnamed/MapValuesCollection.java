/*
 * Presents the values of a ReusableStatement as a Collection. Column index 1 selects values on
 * every read, and find, count and removeAt do the searching and deleting. Adding throws
 * UnsupportedOperationException, while clear resets the whole map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {
    public final ReusableStatement map;

    public MapValuesCollection(ReusableStatement map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.reset();
    }

    @Override
    public final boolean contains(Object object) {
        // Any non-negative index from find counts as present.
        final int index = map.find(object);
        return (index >= 0);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object object : collection) {
            if (!contains(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return (map.count() == 0);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapElementIterator(map, 1);
    }

    @Override
    public final boolean remove(Object object) {
        final int index = map.find(object);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean result = false;
        final ReusableStatement map = this.map;
        int index = 0;
        int count = map.count();
        while (index < count) {
            if (collection.contains(map.valueAt(index, 1))) {
                map.removeAt(index);
                // After a removal the next element shifts into this slot, so index steps back to
                // check it again. For example, with values [a, b] and a to remove, index 0 drops
                // a, then returns to 0 to test b.
                index--;
                count--;
                result = true;
            }
            index++;
        }
        return result;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean result = false;
        final ReusableStatement map = this.map;
        int index = 0;
        int count = map.count();
        while (index < count) {
            // Same shift handling as removeAll, with the test reversed so that values absent from
            // the argument are removed.
            if (!collection.contains(map.valueAt(index, 1))) {
                map.removeAt(index);
                index--;
                count--;
                result = true;
            }
            index++;
        }
        return result;
    }

    @Override
    public final int size() {
        return map.count();
    }

    @Override
    public final Object[] toArray() {
        final ReusableStatement map = this.map;
        final int sz = map.count();
        final Object[] result = new Object[sz];
        for (int i = 0; i < sz; ++i) {
            result[i] = map.valueAt(i, 1);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // The values are copied into the given array by fillArray, using column 1.
        return this.map.fillArray(array, 1);
    }
}
