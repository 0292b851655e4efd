/*
 * Stand-in for androidx.activity.OnBackPressedDispatcher: hands a back press
 * to the last enabled callback, or to the fallback when none is enabled.
 */
package androidx.activity;

import java.util.ListIterator;

import unnamed.CallbackEntry;
import unnamed.CallbackList;

public class OnBackPressedDispatcher {
    /** The registered callbacks, oldest first. */
    public final CallbackList onBackPressedCallbacks = new CallbackList();
    /** The callback of a back gesture in progress. */
    public CallbackEntry inProgressCallback;
    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public final void onBackPressed() {
        ListIterator<CallbackEntry> iterator = onBackPressedCallbacks.listIterator(onBackPressedCallbacks.getSize());
        while (iterator.hasPrevious()) {
            CallbackEntry entry = iterator.previous();
            if (entry.enabled) {
                inProgressCallback = null;
                entry.handleOnBackPressed();
                return;
            }
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
