package unnamed;

/**
 * The work a MessageHandler in mode 1 hands to its activity's UI thread. Nothing in the app
 * creates such a handler, so no kind has any work to do.
 */
public final class DeferredRunnable implements Runnable {
    public final ActivityHolder holder;
    public final int kind;

    public DeferredRunnable(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
