package unnamed;

import java.util.ListIterator;

/**
 * Types 0 and default both call owner.b(). Type 1 works on the callback list instead.
 */
public final class BackCallbackAction extends ActionBase implements Action {
    public final int type;
    public final androidx.activity.b owner;

    public BackCallbackAction(androidx.activity.b owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        switch (type) {
            case 0:
                owner.b();
                return KindProvider.UNIT;
            case 1: {
                // looks up the last enabled callback and clears the one in progress
                CallbackList callbackList = owner.b;
                // The walk runs backwards from the end, so the last enabled entry wins. An empty
                // list or no enabled entry leaves found null.
                ListIterator listIterator = callbackList.listIterator(callbackList.getSize());
                Object found;
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        found = null;
                        break;
                    }
                    found = listIterator.previous();
                    if (((CallbackEntry) found).enabled) {
                        break;
                    }
                }
                // Cleared whether or not an entry was found.
                owner.c = null;
                return KindProvider.UNIT;
            }
            default:
                owner.b();
                return KindProvider.UNIT;
        }
    }
}
