// Stands in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX RecyclerView): drags a row
// up or down the list after startDrag, asking its Callback to move the row past its neighbours.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder selected;
    private float startY, fingerY, startTop;
    private boolean started, waitingForLayout;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null)
            this.recyclerView.touchHelper = null;
        this.recyclerView = recyclerView;
        if (recyclerView != null)
            recyclerView.touchHelper = this;
    }

    /** Starts dragging this row; the list then follows the finger until it is lifted. */
    public void startDrag(RecyclerView.ViewHolder holder) {
        // A drag starts whatever the callback allows, unlike ItemTouchHelper, which refuses
        // startDrag when the callback gives the row no drag flag.
        if (recyclerView == null || holder.itemView.getParent() != recyclerView)
            return;
        selected = holder;
        started = false;
        startTop = holder.itemView.getTop();
        if (recyclerView.getParent() != null)
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
    }

    boolean isDragging() {
        return selected != null;
    }

    boolean onTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!started) {
                    started = true;
                    startY = ev.getY();
                }
                fingerY = ev.getY() - startY;
                follow();
                if (!waitingForLayout)
                    moveIfCrossed();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag calls only clearView here; ItemTouchHelper also calls
                // onSelectedChanged with a null holder and ACTION_STATE_IDLE.
                RecyclerView.ViewHolder holder = selected;
                selected = null;
                holder.itemView.setTranslationY(0);
                callback.clearView(recyclerView, holder);
                break;
        }
        return true;
    }

    private void follow() {
        View view = selected.itemView;
        view.setTranslationY(startTop + fingerY - view.getTop());
    }

    private void moveIfCrossed() {
        View view = selected.itemView;
        float center = view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
        int position = selected.getAdapterPosition();
        int step = view.getTranslationY() > 0 ? 1 : -1;
        int next = position + step;
        if (next < 0 || next >= recyclerView.holders.size())
            return;
        RecyclerView.ViewHolder target = recyclerView.holders.get(next);
        View targetView = target.itemView;
        float targetCenter = targetView.getTop() + targetView.getHeight() / 2f;
        if ((step > 0 ? center > targetCenter : center < targetCenter) && callback.onMove(recyclerView, selected, target))
            waitingForLayout = true;
    }

    void afterLayout() {
        waitingForLayout = false;
        if (selected != null)
            follow();
    }

    /** What a drag does: the owner moves the data when a row passes another. */
    public abstract static class Callback {
        /**
         * Only onMove is abstract in this stub; the library's Callback also requires
         * getMovementFlags and onSwiped and supports swiping, which this stub lacks.
         */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        }
    }
}
