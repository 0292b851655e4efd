/*
 * Exposes a ReusableStatement's contents as a java.util.Set without copying them. Reads go through
 * count, indexOf and valueAt, where column 0 holds keys and column 1 holds values. Writes go
 * straight to the backing store, so the view keeps no state beyond its reference and kind. Several
 * key-view bulk operations go through the store's getColumnMap instead. The entry view rejects
 * add, remove, removeAll, retainAll and both toArray forms with UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Kind 0 is a view over the map's entries; any other kind is a view over its keys.
public final class MapCollectionView implements Set {

    /**
     * Shared backing store: every change made through this view lands in it at once, and changes
     * made to it show through here.
     */
    public final ReusableStatement map;
    public final int kind;

    public MapCollectionView(final ReusableStatement map, final int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final boolean add(final Object object) {
        switch (this.kind) {
            case 0: {
                final Map.Entry entry = (Map.Entry) object;
                throw new UnsupportedOperationException();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(final Collection collection) {
        switch (this.kind) {
            case 0: {
                final ReusableStatement map = this.map;
                // Change is detected by comparing counts, so replacing an existing key's value
                // reports false: with {a=1}, adding [a=2] leaves the count at 1 and returns false
                // even though the value is now 2.
                final int before = map.count();

                for (Object element : collection) {
                    // Each element must be a Map.Entry, or the cast throws ClassCastException
                    // partway through, leaving earlier puts applied.
                    Map.Entry entry = (Map.Entry) element;
                    map.put(entry.getKey(), entry.getValue());
                }

                return before != map.count();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        final ReusableStatement map;

        switch (this.kind) {
            case 0:
                map = this.map;
                break;
            default:
                map = this.map;
        }

        // Both kinds clear the whole backing store, so clearing the key view also drops every
        // value.
        map.reset();
    }

    @Override
    public final boolean contains(final Object object) {
        final ReusableStatement map = this.map;

        switch (this.kind) {
            case 0:
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    // An entry is contained only if its key is present and the stored value
                    // matches under null-safe equality: stored a=null matches the entry (a, null),
                    // while a non-entry object is never contained.
                    int index = map.indexOf(entry.getKey());

                    if (index >= 0) {
                        Object storedValue = map.valueAt(index, 1);
                        Object entryValue = entry.getValue();
                        return storedValue == entryValue || storedValue != null && storedValue.equals(entryValue);
                    }
                }

                break;
            default:
                return map.indexOf(object) >= 0;
        }

        return false;
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        switch (this.kind) {
            case 0: {
                for (Object element : collection) {
                    if (!this.contains(element))
                        return false;
                }

                return true;
            }
            default:
                // Key membership uses the column map's containsKey rather than indexOf, and stops
                // at the first missing element.
                final Map columnMap = this.map.getColumnMap();

                for (Object collectionElement : collection) {
                    if (!columnMap.containsKey(collectionElement))
                        return false;
                }

                return true;
        }
    }

    @Override
    public final boolean equals(final Object object) {
        switch (this.kind) {
            case 0:
                // Both kinds defer to ReusableStatement.setEquals, so the comparison logic lives
                // with the store.
                return ReusableStatement.setEquals(this, object);
            default:
                return ReusableStatement.setEquals(this, object);
        }
    }

    @Override
    public final int hashCode() {
        final ReusableStatement map;
        int count;
        int i;
        int hash = 0;

        switch (this.kind) {
            case 0:
                map = this.map;
                count = map.count();

                // Sums key hash XOR value hash over every entry, with null counting as 0, matching
                // the Map.Entry hash rule so equal entry sets hash alike: a single entry whose key
                // hashes to 5 and value to 3 gives 6.
                for (i = count - 1; i >= 0; --i) {
                    Object key = map.valueAt(i, 0);
                    Object value = map.valueAt(i, 1);
                    hash += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                }

                return hash;
        }

        // The key view sums only the key hashes, with a null key counting as 0.
        map = this.map;
        count = map.count() - 1;

        for (; count >= 0; --count) {
            Object key = map.valueAt(count, 0);
            hash += key == null ? 0 : key.hashCode();
        }

        return hash;
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.count() == 0;
            default:
                return this.map.count() == 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ArrayMapEntryIterator(this.map);
            default:
                // The iterator reads column 0, the keys.
                return new ArrayMapElementIterator(this.map, 0);
        }
    }

    @Override
    public final boolean remove(final Object object) {
        final ReusableStatement map;
        int index;

        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                map = this.map;
                index = map.indexOf(object);
        }

        // Removes by index lookup; an absent key returns false and leaves the store untouched.
        boolean found = index >= 0;
        if (found) map.removeAt(index);
        return found;
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // Removal runs through the column map, and the result compares its size before and
                // after, so it is true only if at least one key was dropped.
                final Map columnMap = this.map.getColumnMap();
                int size = columnMap.size();
                for (Object object : collection)
                    columnMap.remove(object);

                return size != columnMap.size();
        }
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                final Map columnMap = this.map.getColumnMap();
                int size = columnMap.size();
                // Walks the column map's key set and removes each key the collection lacks: keys
                // {a, b, c} retaining [a] shrink from 3 to 1 and return true.
                final Iterator iterator = columnMap.keySet().iterator();

                while (iterator.hasNext()) {
                    if (!collection.contains(iterator.next()))
                        iterator.remove();
                }

                return size != columnMap.size();
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.count();
            default:
                return this.map.count();
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                final ReusableStatement map = this.map;
                int count = map.count();
                Object[] array = new Object[count];

                // Copies the keys in index order, so the array matches the store's current
                // ordering.
                for (int index = 0; index < count; ++index)
                    array[index] = map.valueAt(index, 0);

                return array;
        }
    }

    @Override
    public final Object[] toArray(final Object[] array) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // Fills the caller's array from column 0, the keys.
                return this.map.fillArray(array, 0);
        }
    }
}
