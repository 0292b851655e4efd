/*
 * Adds nothing to NestedScrollView; both constructors only pass their arguments on, so the view
 * can be built in code or inflated from a layout with attributes.
 */
package com.telmera.ar.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling root of the permission-check page. */
public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
