package unnamed;

/**
 * Hears when a group of animations starts and when all of them have finished.
 */
public interface AnimationCallback {
    void onStart();

    void onFinish();
}
