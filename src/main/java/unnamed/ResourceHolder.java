package unnamed;

/** A loaded resource in use (Glide's EngineResource); isLongLived: it may go to the memory cache. */
public class ResourceHolder {
    public boolean isLongLived;
}
