/*
 * Runs a back-navigation step on a dispatcher chosen by type and always returns the shared unit
 * value, so it serves as an action without a result.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Types 0 and default both call owner.onBackPressed(). Type 1 works on the callback list instead.
 */
public final class BackCallbackAction extends ActionBase implements Action {
    public final int type;
    public final androidx.activity.OnBackPressedDispatcher owner;

    public BackCallbackAction(androidx.activity.OnBackPressedDispatcher owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        switch (type) {
            case 0:
                owner.onBackPressed();
                return KindProvider.UNIT;
            case 1: {
                // looks up the last enabled callback and clears the one in progress
                CallbackList callbackList = owner.onBackPressedCallbacks;
                // The iterator starts past the last entry, so previous() walks from newest to
                // oldest. It stops at the first enabled entry and leaves found null if no entry is
                // enabled.
                ListIterator<CallbackEntry> listIterator = callbackList.listIterator(callbackList.getSize());
                CallbackEntry found;
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        found = null;
                        break;
                    }
                    found = listIterator.previous();
                    if (found.enabled) {
                        break;
                    }
                }
                // The in-progress callback is cleared whether or not an enabled entry was found.
                owner.inProgressCallback = null;
                return KindProvider.UNIT;
            }
            default:
                owner.onBackPressed();
                return KindProvider.UNIT;
        }
    }
}
