package unnamed;

/**
 * androidx.collection's MapCollections with its three views, made on first use.
 */
public abstract class MapViewCache extends ReusableStatement {
    public Object entrySetView;
    public Object keySetView;
    public Object valuesView;
}
