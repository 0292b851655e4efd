// Stands in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a scrolling list
// that lays out a view for every item of its adapter (no recycling), one column or several.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    /** Set once the first layout is done. */
    public boolean firstLayoutComplete;
    /** Whether the view is attached to a window. */
    public boolean isAttached;
    /** Layout suppressed; never set here. */
    public boolean layoutSuppressed;
    /** A layout was asked for while suppressed. */
    public boolean layoutWasDeferred;
    /** The item animator; this list does not animate, so it stays null. */
    public ItemAnimator itemAnimator;
    /** An animator run is posted. */
    public boolean postedAnimatorRunner;
    /** The recycler. */
    public final Recycler recycler = new Recycler();

    Adapter adapter;
    LayoutManager layoutManager;
    ItemTouchHelper touchHelper;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final Rect tmpRect = new Rect();
    private boolean rebuilding, rebuildAgain;
    private int contentHeight, columnWidth, pendingScroll = NO_POSITION;
    private boolean pendingScrollToEnd;

    private final int touchSlop, maxFling;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        maxFling = config.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
        setVerticalScrollBarEnabled(true);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null && !adapter.views.contains(this))
            adapter.views.add(this);
        scrollTo(0, 0);
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null)
            layoutManager.recyclerView = this;
        pendingScrollToEnd = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).stackFromEnd;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Every row is kept, so there is no cache to size. */
    public void setItemViewCacheSize(int size) {
    }

    /**
     * The flag is ignored here; RecyclerView uses it to skip a full relayout when adapter changes
     * cannot alter the list's size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Whether adapter changes wait to be applied; this list applies them at once. */
    public boolean hasPendingAdapterUpdates() {
        return false;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    /** Scrolls so the item at this position is at the top; -1 is ignored. */
    public void scrollToPosition(int position) {
        if (position < 0)
            return;
        // The item is always put at the top on the next layout, unlike LinearLayoutManager, which
        // scrolls only as far as needed to bring it into view and not at all if it is already
        // visible.
        pendingScroll = position;
        pendingScrollToEnd = false;
        requestLayout();
    }

    /** Applies pending adapter updates; they are applied at once here. */
    public void consumePendingUpdateOperations() {
        if (rebuildAgain)
            rebuild();
    }

    /** The bounds of a child with its decoration insets and margins. */
    public static void getDecoratedBoundsWithMarginsInt(View child, Rect out) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.insets;
        out.set(child.getLeft() - insets.left - lp.leftMargin, child.getTop() - insets.top - lp.topMargin,
                child.getRight() + insets.right + lp.rightMargin, child.getBottom() + insets.bottom + lp.bottomMargin);
    }

    /** Makes a view for every item again, after a change of the adapter's data. */
    void rebuild() {
        if (rebuilding) {
            rebuildAgain = true;
            return;
        }
        rebuilding = true;
        try {
            do {
                rebuildAgain = false;
                for (ViewHolder holder : holders)
                    holder.position = NO_POSITION;
                holders.clear();
                removeAllViews();
                int count = adapter == null ? 0 : adapter.getItemCount();
                for (int i = 0; i < count && !rebuildAgain; i++) {
                    int type = adapter.getItemViewType(i);
                    // A fresh holder is made for every item on each rebuild, where RecyclerView
                    // reuses holders and calls onCreateViewHolder only when it has none of that
                    // type to spare.
                    ViewHolder holder = adapter.onCreateViewHolder(this, type);
                    holder.itemViewType = type;
                    holder.position = i;
                    holders.add(holder);
                    if (holder.itemView.getParent() instanceof ViewGroup)
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    addView(holder.itemView);
                    adapter.onBindViewHolder(holder, i);
                }
            } while (rebuildAgain);
        } finally {
            rebuilding = false;
        }
        if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).stackFromEnd)
            pendingScrollToEnd = true;
        requestLayout();
        invalidate();
    }

    void itemChanged(int position) {
        if (rebuilding || position < 0 || position >= holders.size()
                || holders.get(position).itemViewType != adapter.getItemViewType(position)) {
            // A changed view type here rebuilds every row, where RecyclerView replaces only the
            // holder of that one row.
            rebuild();
            return;
        }
        adapter.onBindViewHolder(holders.get(position), position);
    }

    void itemMoved(int from, int to) {
        if (rebuilding || from < 0 || to < 0 || from >= holders.size() || to >= holders.size()) {
            rebuild();
            return;
        }
        holders.add(to, holders.remove(from));
        for (int i = 0; i < holders.size(); i++)
            holders.get(i).position = i;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int spans = spanCount();
        columnWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / spans;
        int available = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int[] columns = new int[spans];
        int widest = 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.insets;
            insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                tmpRect.setEmpty();
                decoration.getItemOffsets(child, tmpRect);
                insets.left += tmpRect.left;
                insets.top += tmpRect.top;
                insets.right += tmpRect.right;
                insets.bottom += tmpRect.bottom;
            }
            if (child.getVisibility() == GONE)
                continue;
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth,
                    widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), horizontal, lp.width);
            int childHeightSpec;
            if (lp.height >= 0)
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            else if (lp.height == LayoutParams.MATCH_PARENT && available >= 0)
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, available - vertical), MeasureSpec.EXACTLY);
            else
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            // Each row joins whichever column is currently shortest, so several columns flow like
            // StaggeredGridLayoutManager rather than in the aligned rows GridLayoutManager makes.
            int column = 0;
            for (int i = 1; i < spans; i++)
                if (columns[i] < columns[column])
                    column = i;
            lp.column = column;
            lp.offset = columns[column];
            columns[column] += child.getMeasuredHeight() + vertical;
            widest = Math.max(widest, child.getMeasuredWidth() + horizontal);
        }
        int tallest = 0;
        for (int height : columns)
            tallest = Math.max(tallest, height);
        contentHeight = tallest + getPaddingTop() + getPaddingBottom();
        if (widthMode == MeasureSpec.UNSPECIFIED)
            width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        boolean fromEnd = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).stackFromEnd;
        int shift = fromEnd && contentHeight < height ? height - contentHeight : 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.column * columnWidth + lp.insets.left + lp.leftMargin;
            int top = getPaddingTop() + shift + lp.offset + lp.insets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        firstLayoutComplete = true;
        if (pendingScroll != NO_POSITION) {
            if (pendingScroll < holders.size()) {
                View child = holders.get(pendingScroll).itemView;
                scrollTo(0, child.getTop() - ((LayoutParams) child.getLayoutParams()).insets.top - getPaddingTop());
            }
            pendingScroll = NO_POSITION;
        } else if (pendingScrollToEnd) {
            scrollTo(0, Integer.MAX_VALUE);
        } else {
            scrollTo(0, getScrollY());
        }
        pendingScrollToEnd = false;
        if (touchHelper != null)
            touchHelper.afterLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations)
            decoration.onDraw(canvas, this);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The list scrolls its own view offset, clamped to 0 through contentHeight minus the
        // height, unlike RecyclerView, which ignores scrollTo with a warning and scrolls by moving
        // its children.
        int max = Math.max(0, contentHeight - getHeight());
        super.scrollTo(0, Math.max(0, Math.min(y, max)));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchHelper != null && touchHelper.isDragging())
            return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDragIfMoved(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // A drag starts only when the move is mostly vertical and the list can still scroll that
        // way, so at an end the gesture is left to the parent; RecyclerView checks only the layout
        // manager's orientation and the slop.
        if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                && canScrollVertically(dy < 0 ? 1 : -1)) {
            dragging = true;
            lastY = ev.getY();
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchHelper != null && touchHelper.isDragging())
            return touchHelper.onTouch(ev);
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                if (dragging) {
                    // scrollBy goes through the clamping scrollTo, so pulling past an end just
                    // stops, without the edge glow RecyclerView draws there.
                    scrollBy(0, Math.round(lastY - ev.getY()));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Any release velocity flings here, while RecyclerView treats a velocity below
                    // its minimum fling velocity as zero.
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    scroller.fling(0, getScrollY(), 0, -Math.round(velocityTracker.getYVelocity()),
                            0, 0, 0, Math.max(0, contentHeight - getHeight()));
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** A row's layout parameters: its margins, the insets its decorations ask for, and its place. */
    public static class LayoutParams extends MarginLayoutParams {
        final Rect insets = new Rect();
        int column, offset;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Supplies the rows: how many, of which type, and the holder that shows each. */
    public abstract static class Adapter<VH extends ViewHolder> extends AdapterNotifier {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /** The view of one row and the position it shows. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = RecyclerView.NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null)
                throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The row's position in the adapter, or -1 once the row is no longer shown. */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** Animates row changes. The stand-in list does not animate its rows, so nothing more is needed. */
    public abstract static class ItemAnimator {
    }

    /** Decides how rows are placed: one column here; see the subclasses. */
    public abstract static class LayoutManager {
        /** The list it lays out. */
        public RecyclerView recyclerView;

        /** A row's collection-item info for accessibility; none here. */
        public void onInitializeAccessibilityNodeInfoForItem(View host, unnamed.AccessibilityNodeInfoWrapper info) {
        }

        int spanCount() {
            return 1;
        }

        /** The bounds of a child with its decoration insets and margins. */
        public void getDecoratedBoundsWithMargins(View child, Rect out) {
            getDecoratedBoundsWithMarginsInt(child, out);
        }
    }

    /** Adds room around rows and draws under them. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(View view, Rect outRect) {
        }

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
