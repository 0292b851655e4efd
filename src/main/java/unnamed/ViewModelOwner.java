package unnamed;

/**
 * Lifecycle's ViewModelStoreOwner with its creation extras.
 */
public interface ViewModelOwner {
    ViewModelStoreMap getViewModelStore();

    ExtrasMap getCreationExtras();
}
