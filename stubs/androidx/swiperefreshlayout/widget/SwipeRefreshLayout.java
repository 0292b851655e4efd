// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AndroidX SwipeRefreshLayout):
// a FrameLayout around a scrolling view; pulling down while that view is at its top starts a refresh,
// shown by a spinning progress indicator until setRefreshing(false).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A FrameLayout with a plain indeterminate ProgressBar as its indicator, driven only by the touch
 * methods below. The AndroidX class is a ViewGroup that also takes part in nested scrolling; this
 * stub answers no nested-scroll calls, so it sees a pull only by intercepting touches.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar progress;
    private final int touchSlop, triggerDistance;
    private OnRefreshListener listener;
    private boolean refreshing, pulling;
    private float downX, downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(64 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = size / 2;
        addView(progress, lp);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) != progress)
                return getChildAt(i);
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // keep the indicator drawn above the content
        if (child != progress && progress != null)
            progress.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Tints the progress indicator with the first of these colours. */
    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour is used and the indicator keeps it, unlike the AndroidX class,
        // which cycles through all the colours given.
        if (colorResIds.length > 0)
            progress.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    /** Shows or hides the progress indicator; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setTranslationY(0);
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean canPull() {
        View target = target();
        return isEnabled() && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && canPull())
                    pulling = true;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && canPull())
                    pulling = true;
                if (pulling) {
                    progress.setVisibility(VISIBLE);
                    progress.setTranslationY(Math.min(dy, triggerDistance * 1.5f) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > triggerDistance;
                    setRefreshing(start);
                    if (start && listener != null)
                        listener.onRefresh();
                }
                return true;
        }
        return false;
    }

    /** Told when the user pulls the list down to refresh it. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
