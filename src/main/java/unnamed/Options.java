/*
 * Holds option values keyed by Option and feeds each key's bytes and value into a MessageDigest,
 * so equal option sets give equal cache keys. Lookups fall back to an option's default value, and
 * equality and hashing go through the map alone.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements Key {

    public final ArrayMap<Option, Object> values = new ArrayMap<>();

    @Override
    public void update(MessageDigest messageDigest) {
        for (int i = 0; i < values.size; i++) {
            Option option = values.keyAt(i);
            Object value = values.valueAt(i);
            CacheKeyUpdater updater = option.cacheKeyUpdater;
            // the key bytes are computed once and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        final Object value;
        if (values.containsKey(option)) {
            // containsKey is checked first so an option stored with a null value returns null
            // rather than its default.
            value = values.getOrDefault(option, null);
        } else {
            value = option.defaultValue;
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Options)) {
            return false;
        }

        Options other = (Options) o;
        return values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + "}";
    }
}
