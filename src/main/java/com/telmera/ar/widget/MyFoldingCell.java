package com.telmera.ar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.FoldingCellAnimationListener;

/**
 * A folding cell: its first child is the title shown folded, its second the content shown
 * unfolded. Unfolding shows the content at once (it grows in unless skipped); folding shrinks the
 * content away and shows the title when the animation ends.
 */
public class MyFoldingCell extends FrameLayout {
    public boolean unfolded;
    public boolean animationInProgress;
    private OnToggleListener onToggleListener;

    public MyFoldingCell(Context context) {
        this(context, null);
    }

    public MyFoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        onToggleListener = listener;
    }

    public void unfold(boolean skipAnimation) {
        if (unfolded || animationInProgress || getChildCount() < 2) return;
        View content = getChildAt(1);
        content.setVisibility(VISIBLE);
        getChildAt(0).setVisibility(GONE);
        unfolded = true;
        if (!skipAnimation) {
            ScaleAnimation grow = new ScaleAnimation(1f, 1f, 0f, 1f);
            grow.setDuration(300);
            content.startAnimation(grow);
        }
        if (onToggleListener != null) onToggleListener.onToggle(this, true);
    }

    public void fold(boolean skipAnimation) {
        if (!unfolded || animationInProgress || getChildCount() < 2) return;
        View title = getChildAt(0);
        View content = getChildAt(1);
        if (onToggleListener != null) onToggleListener.onToggle(this, false);
        if (skipAnimation) {
            content.setVisibility(GONE);
            title.setVisibility(VISIBLE);
            unfolded = false;
            return;
        }
        animationInProgress = true;
        setEnabled(false);
        // An empty container marks the running fold; the end listener removes it again.
        LinearLayout container = new LinearLayout(getContext());
        addView(container, new LayoutParams(0, 0));
        Animation shrink = new ScaleAnimation(1f, 1f, 1f, 0f);
        shrink.setDuration(300);
        shrink.setAnimationListener(new FoldingCellAnimationListener(this, content, title, container));
        content.startAnimation(shrink);
    }

    public void toggle(boolean skipAnimation) {
        if (unfolded) fold(skipAnimation);
        else unfold(skipAnimation);
    }

    /** Told when the cell starts to unfold (true) or fold (false). */
    public interface OnToggleListener {
        void onToggle(MyFoldingCell cell, boolean unfolding);
    }
}
