/*
 * A key/value node for a doubly linked map. The owning map sets prev and next when it appends the
 * node. Equality and hash come from both key and value, and setValue always throws, so an entry's
 * value never changes after construction.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public final Object key;
    public LinkedEntry next;
    public final Object value;
    public LinkedEntry prev;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another LinkedEntry can be equal. Any other Map.Entry compares as false, even with
        // the same key and value.
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) obj;
        // Key and value are dereferenced directly, here and in hashCode, so a null key or value
        // throws a NullPointerException.
        if (this.key.equals(entry.key) && this.value.equals(entry.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
