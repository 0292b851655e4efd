package unnamed;

/**
 * Told each result code of a profile installation, with its detail (an exception, the SDK level)
 * or null.
 */
public interface ProfileResultCallback {
    void onResult(int code, Object data);
}
