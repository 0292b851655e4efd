package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Arch-core's ArchTaskExecutor as far as it is used: runs work on the main thread.
 */
public final class MainHandler {
    public static final MainHandler INSTANCE = new MainHandler();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public void postToMain(Runnable runnable) {
        handler.post(runnable);
    }
}
