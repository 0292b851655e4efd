package unnamed;

/**
 * Kotlin's SynchronizedLazyImpl: the value is made by the factory on the first getValue and kept.
 */
public final class LazyHolder {
    public ValueSupplier initializer;
    public Object value;

    public LazyHolder(ValueSupplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.create();
            initializer = null;
        }
        return value;
    }
}
