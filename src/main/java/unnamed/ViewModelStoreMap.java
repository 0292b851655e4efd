package unnamed;

import java.util.LinkedHashMap;

/**
 * Lifecycle's ViewModelStore: the view models of an owner by key.
 */
public final class ViewModelStoreMap {
    public final LinkedHashMap map = new LinkedHashMap();
}
