package unnamed;

/**
 * A no-argument function (Kotlin Function0) that creates or returns a value.
 */
public interface ValueSupplier {
    Object create();
}
