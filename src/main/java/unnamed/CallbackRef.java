package unnamed;

/**
 * Glide's EngineJobListener, as the engine job factory takes it.
 */
public interface CallbackRef {
}
