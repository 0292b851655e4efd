package unnamed;

import java.util.LinkedHashMap;

/**
 * Lifecycle's CreationExtras: values handed to a view model factory by key.
 */
public final class ExtrasMap {
    public final LinkedHashMap map = new LinkedHashMap();
}
