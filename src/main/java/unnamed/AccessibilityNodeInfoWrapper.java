/*
 * Holds one framework AccessibilityNodeInfo, fixed when built; callers read the info field
 * directly.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** A framework node info (androidx AccessibilityNodeInfoCompat). */
public final class AccessibilityNodeInfoWrapper {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
