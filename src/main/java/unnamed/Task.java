package unnamed;

/**
 * A timeout a watchdog thread (PriorityThread mode 1) acts on: run() is what happens when it
 * fires, execute() fires it. enter() and exit() wrap the operation it times; no deadline is
 * scheduled (see Timeout), so exit() never reports one as passed. poisonPill is the watchdog's
 * idle marker (see ConfigHelper.awaitTimeout).
 */
public abstract class Task extends Timeout implements Runnable {
    public static Task poisonPill;

    public void enter() {
    }

    /** True when the timeout fired while the operation ran. */
    public boolean exit() {
        return false;
    }

    public void execute() {
        run();
    }
}
