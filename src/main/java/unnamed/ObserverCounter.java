package unnamed;

/**
 * Room's ObservedTableTracker: how many observers each table has, and whether its triggers are in
 * place. needsSync is set when a count goes to or from zero.
 */
public final class ObserverCounter {
    public final long[] counts;
    public final boolean[] triggered;
    public boolean needsSync;

    public ObserverCounter(int tableCount) {
        this.counts = new long[tableCount];
        this.triggered = new boolean[tableCount];
    }
}
