/*
 * Wraps a non-null model as a cache key. The digest gets the bytes of the model's toString in
 * CHARSET, while equals and hashCode defer to the model itself.
 */
package unnamed;

import java.security.MessageDigest;

/** A cache key made from the model itself (Glide's ObjectKey). */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Throwing here at construction means later toString, equals and hashCode calls never see
        // null.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void update(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
