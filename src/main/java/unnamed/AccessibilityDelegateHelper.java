/*
 * Static helpers that forward calls to a framework View.AccessibilityDelegate: one gets the host
 * view's node provider, the other performs an action with its arguments and returns whether it was
 * handled.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;

/** Calls of the framework accessibility delegate (androidx AccessibilityDelegateCompat.Api16Impl). */
public final class AccessibilityDelegateHelper {
    public static AccessibilityNodeProvider getAccessibilityNodeProvider(View.AccessibilityDelegate delegate, View host) {
        return delegate.getAccessibilityNodeProvider(host);
    }

    public static boolean performAccessibilityAction(View.AccessibilityDelegate delegate, View host, int action, Bundle args) {
        return delegate.performAccessibilityAction(host, action, args);
    }
}
