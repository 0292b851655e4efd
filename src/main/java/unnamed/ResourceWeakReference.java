package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The key and the long-lived flag are copied eagerly, so they stay readable after the referent is
 * cleared.
 */
public final class ResourceWeakReference extends WeakReference {
    public RequestState pendingRequest;
    public final boolean isLongLived;
    public final Key key;

    public ResourceWeakReference(Key key, ResourceHolder resource, ReferenceQueue queue) {
        super(resource, queue);
        Preconditions2.checkNotNull("Argument must not be null", key);
        this.key = key;
        this.isLongLived = resource.isLongLived;
        this.pendingRequest = null;
    }
}
