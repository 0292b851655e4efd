/*
 * Wraps one of three deferred actions in a Runnable, chosen by type: a state change sent to a drag
 * holder's target, a success or failure broadcast to a list of init listeners, or a model-index
 * change on a NavigationTabBar. The list constructor fixes type at 1 and copies the listeners, so
 * later changes to the caller's list do not reach the broadcast.
 */
package unnamed;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object data;
    public final int arg;

    /**
     * Type 0 expects a DragListener as data, type 1 a List of InitListener, and any other type a
     * NavigationTabBar; other data fails with ClassCastException in run.
     */
    public CallbackRunnable(int arg, int type, Object data) {
        this.type = type;
        this.data = data;
        this.arg = arg;
    }

    public CallbackRunnable(List<InitListener> initCallbacks, int state, Throwable throwable) {
        this.type = 1;
        AnimatorCallbackBase.requireNonNull("initCallbacks cannot be null", initCallbacks);
        this.data = new ArrayList(initCallbacks);
        this.arg = state;
    }

    public final void run() {
        switch (type) {
            case 0: {
                DragListener holder = (DragListener) data;
                NotificationManagerHelper notificationManagerHelper = (NotificationManagerHelper) holder.target;
                if (notificationManagerHelper != null) {
                    notificationManagerHelper.onStateChanged(arg);
                    return;
                }
                return;
            }
            case 1: {
                List<InitListener> listeners = (List) data;
                int size = listeners.size();
                // Only state 1 counts as success; any other value, including 0 or a negative,
                // calls onFailed on every listener.
                switch (arg) {
                    case 1:
                        for (int index = 0; index < size; index++) {
                            InitListener listener = listeners.get(index);
                            listener.onInitialized();
                        }
                        return;
                    default:
                        for (int index = 0; index < size; index++) {
                            InitListener listener = listeners.get(index);
                            listener.onFailed();
                        }
                        return;
                }
            }
            default: {
                NavigationTabBar navigationTabBar = (NavigationTabBar) data;
                navigationTabBar.setModelIndex(arg, true);
                return;
            }
        }
    }
}
