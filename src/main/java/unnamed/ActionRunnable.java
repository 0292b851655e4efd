package unnamed;

import android.os.Process;

/** Kind 6: an image-loader worker's body, run at background priority plus one step. */
public final class ActionRunnable implements Runnable {
    public final GlideThreadFactory factory;
    public final int kind;
    public final Runnable runnable;

    public ActionRunnable(GlideThreadFactory factory, int kind, Runnable runnable) {
        this.factory = factory;
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        runnable.run();
    }
}
