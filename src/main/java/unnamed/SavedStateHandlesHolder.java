package unnamed;

import java.util.LinkedHashMap;

/**
 * Lifecycle's SavedStateHandlesVM: the saved state handles of an owner by key.
 */
public final class SavedStateHandlesHolder extends StoredViewModel {
    public final LinkedHashMap handles = new LinkedHashMap();
}
