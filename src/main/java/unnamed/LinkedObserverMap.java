package unnamed;

/**
 * Arch-core's SafeIterableMap: a map kept as a doubly linked list of LinkedEntry, in insertion
 * order.
 */
public final class LinkedObserverMap {
    public LinkedEntry start;
    public LinkedEntry end;
    public int size;

    public LinkedEntry getEntry(Object key) {
        LinkedEntry entry = start;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    /** Returns the removed value, or null when the key is absent. */
    public Object remove(Object key) {
        LinkedEntry entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        size--;
        if (entry.prev == null) {
            start = entry.next;
        } else {
            entry.prev.next = entry.next;
        }
        if (entry.next == null) {
            end = entry.prev;
        } else {
            entry.next.prev = entry.prev;
        }
        return entry.value;
    }
}
