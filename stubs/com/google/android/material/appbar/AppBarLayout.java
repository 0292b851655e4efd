/*
 * Stand-in for Material's AppBarLayout: a vertical LinearLayout whose children get
 * ToolbarLayoutParams (AppBarLayout.LayoutParams with scroll flags).
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ToolbarLayoutParams;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** This bar does not collapse, so expanding shows it. */
    public final void setExpanded(boolean expanded, boolean animate, boolean force) {
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ToolbarLayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ToolbarLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ToolbarLayoutParams;
    }
}
