package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Tells whether an accessibility node is the one searched for. */
public interface NodeMarker {
    boolean matchesViewId(AccessibilityNodeInfo node);
}
