package unnamed;

import android.os.Bundle;
import android.view.View;

/** The framework delegate that hands a view's accessibility actions to a compat delegate (androidx AccessibilityDelegateAdapter). */
public final class AccessibilityDelegateBridge extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat compat;

    public AccessibilityDelegateBridge(AccessibilityDelegateCompat compat) {
        this.compat = compat;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return compat.performAccessibilityAction(host, action, args);
    }
}
