/*
 * Walks a ReusableStatement's entries, returning itself from next as a Map.Entry whose getKey,
 * getValue and setValue act on the map at the current index.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * MapCollections.MapIterator: walks the map's entries, itself being the current entry.
 */
public final class ArrayMapEntryIterator implements Iterator, Map.Entry {
    public final ReusableStatement map;
    /**
     * Starts at -1 and points at the last returned entry, so hasNext tests index + 1.
     */
    public int index = -1;
    public boolean entryValid;

    public ArrayMapEntryIterator(ReusableStatement map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < map.count();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        entryValid = true;
        // Every returned entry is this same object, so an entry kept after a later next reads the
        // newer index.
        return this;
    }

    @Override
    public void remove() {
        if (!entryValid) {
            throw new IllegalStateException();
        }
        // Removes the current entry and steps back so next lands on the slot it vacated;
        // entryValid blocks a second remove.
        map.removeAt(index--);
        entryValid = false;
    }

    @Override
    public Object getKey() {
        return map.valueAt(index, 0);
    }

    @Override
    public Object getValue() {
        return map.valueAt(index, 1);
    }

    @Override
    public Object setValue(Object value) {
        return map.setAt(index, value);
    }
}
