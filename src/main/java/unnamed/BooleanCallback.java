package unnamed;

/**
 * Single-method callback that carries one boolean result.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
