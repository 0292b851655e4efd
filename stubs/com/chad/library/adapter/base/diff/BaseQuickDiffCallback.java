// Stands in for com.chad.library.adapter.base.diff.BaseQuickDiffCallback (BaseRecyclerViewAdapterHelper
// 2.x): compares an old and a new item list by position, for a list diff.
package com.chad.library.adapter.base.diff;

public abstract class BaseQuickDiffCallback {
    public abstract int getOldListSize();

    public abstract int getNewListSize();

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    /** What changed between two items that are the same; null: the whole item. */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }
}
