package unnamed;

/**
 * Told when a login or a user synchronization is over; success is false when it failed.
 */
public interface CompletionCallback {
    void onDone(boolean success);
}
