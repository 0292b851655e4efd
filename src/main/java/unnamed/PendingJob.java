package unnamed;

/**
 * One image load (Glide Request).
 */
public interface PendingJob {
    boolean isComplete();

    /** True once the load was cleared. */
    boolean isAbandoned();

    void clear();

    /** Starts the load again (begin). */
    void reschedule();
}
