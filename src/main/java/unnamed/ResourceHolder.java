package unnamed;

/** A loaded resource in use (Glide's EngineResource); isCacheable: it may go to the memory cache. */
public class ResourceHolder {
    public boolean isCacheable;
}
