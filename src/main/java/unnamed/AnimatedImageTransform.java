/*
 * Wraps another ResourceTransform and hands it the cache-key digest, equality and hash, so two
 * wrappers of equal transforms count as the same transformation.
 */
package unnamed;

import java.security.MessageDigest;

/** A bitmap transformation applied to each frame of an animated image (Glide's GifDrawableTransformation). */
public final class AnimatedImageTransform implements ResourceTransform {
    public final ResourceTransform wrapped;

    public AnimatedImageTransform(ResourceTransform wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void update(MessageDigest messageDigest) {
        wrapped.update(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // A wrapper is equal only to another wrapper, never to the bare wrapped transform.
        return o instanceof AnimatedImageTransform && wrapped.equals(((AnimatedImageTransform) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
