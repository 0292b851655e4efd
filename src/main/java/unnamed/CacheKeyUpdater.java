package unnamed;

import java.security.MessageDigest;

/** Writes an option's key and value into a cache key (Glide's Option.CacheKeyUpdater). */
public interface CacheKeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
