package unnamed;

import java.security.MessageDigest;

/** A bitmap transformation applied to drawables (Glide's DrawableTransformation). */
public final class DrawableTransform implements ResourceTransform {
    public final ResourceTransform wrapped;
    public final boolean isRequired;

    public DrawableTransform(ResourceTransform wrapped, boolean isRequired) {
        this.wrapped = wrapped;
        this.isRequired = isRequired;
    }

    @Override
    public void update(MessageDigest messageDigest) {
        wrapped.update(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrawableTransform && wrapped.equals(((DrawableTransform) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
