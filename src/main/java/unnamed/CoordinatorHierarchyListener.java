/*
 * Passes child add and remove events of a CoordinatorLayout on to the hierarchy listener stored on
 * that layout, when one is set. On a removal, the layout first runs onChildViewsChanged with 2 and
 * only then forwards the event.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        // The listener is read on every event, so one set or cleared later takes effect on the
        // next change.
        ViewGroup.OnHierarchyChangeListener listener = this.layout.onHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        // let the layout react to the removal before forwarding it
        layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = layout.onHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
