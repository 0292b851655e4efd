package unnamed;

/**
 * Lifecycle's ViewModelInitializer: the view model class it can create.
 */
public final class InitializerEntry {
    public final Class modelClass;

    public InitializerEntry(Class modelClass) {
        this.modelClass = modelClass;
    }
}
