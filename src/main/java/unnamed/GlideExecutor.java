package unnamed;

/**
 * Glide's executor, as the engine job factory takes it.
 */
public interface GlideExecutor {
}
