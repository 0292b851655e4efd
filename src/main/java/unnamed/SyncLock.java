package unnamed;

/**
 * The image loader's request manager (Glide RequestManager) as the lock its request list is kept
 * under.
 */
public final class SyncLock {
}
