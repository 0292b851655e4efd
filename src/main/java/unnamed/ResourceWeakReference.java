package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The key and the cacheable flag are copied eagerly, so they stay readable after the referent is
 * cleared.
 */
public final class ResourceWeakReference extends WeakReference {
    public Resource resource;
    public final boolean isCacheable;
    public final Key key;

    public ResourceWeakReference(Key key, ResourceHolder referent, ReferenceQueue queue) {
        super(referent, queue);
        Preconditions.checkNotNull("Argument must not be null", key);
        this.key = key;
        this.isCacheable = referent.isCacheable;
        this.resource = null;
    }
}
