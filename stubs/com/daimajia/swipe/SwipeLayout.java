// Stands in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout): a FrameLayout whose last child
// (the surface) can be swiped sideways to uncover the first child (the bottom view, e.g. buttons).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Moves only the surface sideways with translationX. It has no swipe listeners, no drag-edge or
 * show-mode settings and no open() method, all of which the library class offers.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startOffset;
    private boolean swiping;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    /** How far the surface moves to open: minus the bottom view's width when it sits at the end. */
    private float openOffset() {
        View bottom = getChildAt(0);
        boolean atEnd = bottom.getLeft() + bottom.getRight() > getWidth();
        return atEnd ? -bottom.getWidth() : bottom.getWidth();
    }

    /** Closes the layout, covering the bottom view again. */
    public void close() {
        // Snaps shut at once, while the library's close() animates the surface back.
        View surface = surface();
        if (surface != null)
            surface.setTranslationX(0);
    }

    private void settle() {
        View surface = surface();
        float open = openOffset();
        surface.animate().translationX(Math.abs(surface.getTranslationX()) > Math.abs(open) / 2 ? open : 0).setDuration(150).start();
    }

    private boolean track(MotionEvent ev) {
        View surface = surface();
        if (surface == null)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    downX = ev.getX();
                    startOffset = surface.getTranslationX();
                    surface.animate().cancel();
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    float open = openOffset();
                    float offset = startOffset + ev.getX() - downX;
                    surface.setTranslationX(open < 0 ? Math.max(open, Math.min(0, offset)) : Math.min(open, Math.max(0, offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping)
                    settle();
                break;
        }
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = swiping;
        if (track(ev) || wasSwiping) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
