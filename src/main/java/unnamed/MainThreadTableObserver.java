package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadTableObserver extends TableObserver {

    public final ConditionController owner;

    public MainThreadTableObserver(String[] strArr, ConditionController controller) {
        super(strArr);
        owner = controller;
    }

    @Override
    public void onChange(Set set) {
        MainHandler handler = MainHandler.getInstance();
        LiveDataRunnable runnable = owner.updateRunnable;
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (isMainThread) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
