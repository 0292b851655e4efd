package unnamed;

/**
 * Lifecycle's ViewModel: clear is called when the store lets it go.
 */
public abstract class StoredViewModel {
    public void clear() {
    }
}
