/*
 * Accessibility delegate for the item views of the owner's RecyclerView. Each callback looks up a
 * per-view delegate by host view in a weak map and forwards to it when one exists; otherwise it
 * falls back to default handling. For node info and actions, item-specific handling is skipped
 * while the RecyclerView has pending adapter updates or no layout manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AccessibilityHelper owner;
    /**
     * Keys are host views held weakly, so an entry disappears once its view is no longer strongly
     * referenced, without an explicit removal; this class only reads the map.
     */
    public final WeakHashMap delegates;

    public RecyclerAccessibilityDelegate(AccessibilityHelper owner) {
        this.delegates = new WeakHashMap();
        this.owner = owner;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        // With no per-view delegate, the event goes to the default delegate held in the inherited
        // field.
        return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(host, event) : this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final FragmentManagerHolder getAccessibilityNodeProvider(View host) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(host);
        }
        return super.getAccessibilityNodeProvider(host);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        // The platform node is unwrapped because the default delegate takes an
        // AccessibilityNodeInfo, while the layout manager and per-view delegates take the wrapper.
        AccessibilityNodeInfo accessibilityNodeInfo = info.info;
        // When there are pending adapter updates or there is no layout manager, only the default node info is
        // filled in and any per-view delegate is skipped.
        if (this.owner.recyclerView.hasPendingAdapterUpdates() || this.owner.recyclerView.getLayoutManager() == null) {
            this.delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
            return;
        }
        // The layout manager fills in the item details first, so a per-view delegate called next
        // sees them and can change them.
        this.owner.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info);
        } else {
            this.delegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event);
        } else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        return delegate != null ? delegate.onRequestSendAccessibilityEvent(host, child, event) : this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Uses the same guard as node-info setup: while adapter updates are pending or no layout
        // manager is set, only the default action handling runs.
        if (this.owner.recyclerView.hasPendingAdapterUpdates() || this.owner.recyclerView.getLayoutManager() == null) {
            return super.performAccessibilityAction(host, action, args);
        }
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            // A per-view delegate, when present, replaces the default handling; if neither one
            // handles the action, the method returns false.
            if (delegate.performAccessibilityAction(host, action, args)) {
                return true;
            }
        } else if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        androidx.recyclerview.widget.Recycler recycler = this.owner.recyclerView.getLayoutManager().recyclerView.recycler;
        return false;
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }

}
