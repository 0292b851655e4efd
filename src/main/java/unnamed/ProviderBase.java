package unnamed;

/**
 * Kotlin's Lambda: the base of the small function objects.
 */
public abstract class ProviderBase {
}
