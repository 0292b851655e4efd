/*
 * Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a vertical LinearLayout that
 * stacks the app bar, the content and the tab bar.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {
    /** The hierarchy listener set by the app. */
    public ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lays the children out again after a change. */
    public final void onChildViewsChanged(int type) {
        requestLayout();
    }
}
