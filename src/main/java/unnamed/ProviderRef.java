package unnamed;

/**
 * Glide's GlideExecutor, as the engine job factory takes it.
 */
public interface ProviderRef {
}
