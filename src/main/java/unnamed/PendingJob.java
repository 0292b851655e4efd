package unnamed;

/**
 * One image load (Glide Request).
 */
public interface PendingJob {
    boolean isComplete();

    /** True once the load was cleared. */
    boolean isCleared();

    void clear();

    /** Starts the load again. */
    void begin();
}
