/*
 * Stand-in for androidx.activity.OnBackPressedDispatcher (obfuscated name b): hands a back press
 * to the last enabled callback, or to the fallback when none is enabled.
 */
package androidx.activity;

import java.util.ListIterator;

import unnamed.CallbackEntry;
import unnamed.CallbackList;

public class b {
    /** The callbacks (onBackPressedCallbacks). */
    public final CallbackList b = new CallbackList();
    /** The callback of a back gesture in progress (inProgressCallback). */
    public CallbackEntry c;
    public final Runnable fallbackOnBackPressed;

    public b(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /** onBackPressed(). */
    public final void b() {
        ListIterator<CallbackEntry> iterator = b.listIterator(b.getSize());
        while (iterator.hasPrevious()) {
            CallbackEntry entry = iterator.previous();
            if (entry.enabled) {
                c = null;
                entry.handleOnBackPressed();
                return;
            }
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
