package unnamed;

/** A transformation of a loaded resource (Glide's Transformation); its key tells it apart in the cache. */
public interface ResourceTransform extends Key {
}
