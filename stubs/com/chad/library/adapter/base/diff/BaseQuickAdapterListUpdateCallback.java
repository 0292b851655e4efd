// Stands in for com.chad.library.adapter.base.diff.BaseQuickAdapterListUpdateCallback
// (BaseRecyclerViewAdapterHelper 2.x): passes a list diff's steps (data positions) to an adapter,
// after its header row.
package com.chad.library.adapter.base.diff;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Unlike the library class, this does not implement ListUpdateCallback, so a DiffUtil result
 * cannot dispatch to it directly.
 */
public final class BaseQuickAdapterListUpdateCallback {
    private final BaseQuickAdapter adapter;

    public BaseQuickAdapterListUpdateCallback(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + adapter.getHeaderLayoutCount(), count);
    }

    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + adapter.getHeaderLayoutCount(), count);
    }

    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition + adapter.getHeaderLayoutCount(), toPosition + adapter.getHeaderLayoutCount());
    }

    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + adapter.getHeaderLayoutCount(), count, payload);
    }
}
