/*
 * Walks one column of a ReusableStatement, slot 0 for keys and 1 for values, by index through
 * count, valueAt and removeAt.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * MapCollections.ArrayIterator: walks column slot (0 keys, 1 values) of the map.
 */
public final class ArrayMapElementIterator implements Iterator {
    public final ReusableStatement map;
    public final int slot;
    public int index;
    public boolean canRemove;

    public ArrayMapElementIterator(ReusableStatement map, int slot) {
        this.map = map;
        this.slot = slot;
    }

    @Override
    public boolean hasNext() {
        return index < map.count();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return map.valueAt(index++, slot);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Deletes the element last returned at index - 1 and moves index back so that slot is read
        // next; canRemove allows one remove per next.
        map.removeAt(--index);
        canRemove = false;
    }
}
