/*
 * Passes change notices for the given tables on to the owner's invalidation runnable. It runs the
 * runnable at once when called on the main thread, and otherwise hands it to MainHandler to post
 * to the main thread.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadTableObserver extends TableObserver {

    public final QueryLiveData owner;

    public MainThreadTableObserver(String[] tables, QueryLiveData owner) {
        super(tables);
        this.owner = owner;
    }

    @Override
    public void onChange(Set changedTables) {
        MainHandler handler = MainHandler.getInstance();
        LiveDataRunnable runnable = owner.invalidationRunnable;
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (isMainThread) {
            runnable.run();
        } else {
            handler.postToMain(runnable);
        }
    }
}
