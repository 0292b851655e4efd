/*
 * Coalesces adapter update notifications before forwarding them to a
 * BaseQuickAdapterListUpdateCallback. One pending insert, remove or change is kept. A new event of
 * the same kind that adjoins or overlaps it widens its range, and any other event first flushes it
 * through dispatchLastEvent. Callers must call dispatchLastEvent after the final update, or the
 * last pending event is never delivered.
 */
package unnamed;

import com.chad.library.adapter.base.diff.BaseQuickAdapterListUpdateCallback;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final BaseQuickAdapterListUpdateCallback wrappedCallback;
    /**
     * Pending event kind: 0 none, 1 insert, 2 remove, 3 change.
     */
    public int lastEventType = 0;
    public int lastEventPosition = -1;
    public int lastEventCount = -1;
    public Object lastEventPayload = null;

    public BatchingListUpdateCallback(BaseQuickAdapterListUpdateCallback callback) {
        this.wrappedCallback = callback;
    }

    public final void dispatchLastEvent() {
        if (lastEventType != 0) {
            if (lastEventType == 1) {
                this.wrappedCallback.onInserted(this.lastEventPosition, this.lastEventCount);
            } else if (lastEventType == 2) {
                this.wrappedCallback.onRemoved(this.lastEventPosition, this.lastEventCount);
            } else if (lastEventType == 3) {
                this.wrappedCallback.onChanged(this.lastEventPosition, this.lastEventCount, this.lastEventPayload);
            }
            this.lastEventPayload = null;
            this.lastEventType = 0;
        }
    }

    @Override
    public final void onInserted(int position, int count) {
        // Example: a pending insert (5, 2) followed by insert (7, 3) starts inside 5..7, so the
        // two become insert (5, 5).
        if (lastEventType == 1 && position >= this.lastEventPosition && position <= this.lastEventPosition + this.lastEventCount) {
            this.lastEventCount += count;
            this.lastEventPosition = Math.min(position, this.lastEventPosition);
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventType = 1;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // The pending start must lie within the new removed range or just after it. Example:
        // remove (5, 2) followed by remove (3, 2) gives remove (3, 4).
        if (lastEventType == 2 && this.lastEventPosition >= position && this.lastEventPosition <= position + count) {
            this.lastEventCount += count;
            this.lastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventType = 2;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        this.wrappedCallback.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // Merging also requires the very same payload reference. Example: change (2, 3) then
        // change (4, 4) gives previousEnd 5, start 2 and count max(5, 8) - 2 = 6.
        if (lastEventType == 3 && position <= this.lastEventPosition + this.lastEventCount && position + count >= this.lastEventPosition && this.lastEventPayload == payload) {
            int previousEnd = this.lastEventPosition + this.lastEventCount;
            this.lastEventPosition = Math.min(position, this.lastEventPosition);
            this.lastEventCount = Math.max(previousEnd, position + count) - this.lastEventPosition;
            return;
        }
        dispatchLastEvent();
        this.lastEventPosition = position;
        this.lastEventCount = count;
        this.lastEventPayload = payload;
        this.lastEventType = 3;
    }
}
