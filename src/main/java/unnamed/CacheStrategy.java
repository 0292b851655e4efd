package unnamed;

/** Which versions of a load the disk cache keeps (Glide's DiskCacheStrategy); DEFAULT is AUTOMATIC. */
public final class CacheStrategy {
    public static final CacheStrategy DEFAULT = new CacheStrategy();
}
