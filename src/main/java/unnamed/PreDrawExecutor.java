/*
 * Runs a submitted task on the next draw of an activity's decor view and then detaches itself as a
 * draw listener. execute stores the task and, once drawn is true, forces a redraw; while drawn is
 * false it posts a RefreshTask for the next animation frame instead. The listener removes itself
 * once the activity's drawn reporter has reported, or once ten seconds pass and a draw arrives
 * with nothing pending.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class PreDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final long deadline;
    public final ActivityHost activity;
    public Runnable pendingRunnable;
    public boolean drawn;

    public PreDrawExecutor(ActivityHost activity) {
        super();
        this.activity = activity;
        // Ten seconds of uptime from construction; idle draws after this point unhook the
        // listener.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.drawn = false;
    }

    public final void execute(Runnable command) {
        this.pendingRunnable = command;
        View root = this.activity.getWindow().getDecorView();
        if (this.drawn) {
            // invalidate must be called on the main thread, so other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                root.invalidate();
            } else {
                root.postInvalidate();
            }
        } else {
            root.postOnAnimation(new RefreshTask(3, this));
        }
    }

    public final void onDraw() {
        if (this.pendingRunnable != null) {
            this.pendingRunnable.run();
            // Cleared after running, so a later draw does not run the same task again.
            this.pendingRunnable = null;
            DrawnReporter reporter = this.activity.drawnReporter;
            boolean reported;
            synchronized (reporter.lock) {
                reported = reporter.reported;
            }
            if (reported) {
                this.drawn = false;
                // Removal is posted rather than done here because a draw listener cannot be
                // removed from inside its own onDraw.
                this.activity.getWindow().getDecorView().post(this);
            }
        } else {
            long now = SystemClock.uptimeMillis();
            if (now > this.deadline) {
                this.drawn = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        }
    }

    public final void run() {
        View root = this.activity.getWindow().getDecorView();
        ViewTreeObserver vto = root.getViewTreeObserver();
        vto.removeOnDrawListener(this);
    }
}
