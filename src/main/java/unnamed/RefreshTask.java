package unnamed;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

/**
 * A posted task; kind picks what it runs. Kind 3 runs the work a PreDrawExecutor holds, once.
 * Kind 7 restores a loading button (CircularProgressButton) to how it was before it loaded.
 * Kind 10 reloads a NotificationFragment's list.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                PreDrawExecutor executor = (PreDrawExecutor) target;
                Runnable pending = executor.pendingRunnable;
                if (pending != null) {
                    pending.run();
                    executor.pendingRunnable = null;
                }
                break;
            }
            case 7:
                ((CircularProgressButton) target).revertAnimation();
                break;
            case 10:
                ((NotificationFragment) target).loadNotifications();
                break;
            default:
                break;
        }
    }
}
