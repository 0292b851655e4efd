package unnamed;

/**
 * Whether the activity has reported itself fully drawn; read under lock.
 */
public final class DrawnReporter {
    public final Object lock = new Object();
    public boolean reported;
}
