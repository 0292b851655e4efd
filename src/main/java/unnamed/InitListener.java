package unnamed;

/**
 * Told once a loading component is ready or has failed (CallbackRunnable kind 1).
 */
public interface InitListener {
    void onInitialized();

    void onFailed();
}
