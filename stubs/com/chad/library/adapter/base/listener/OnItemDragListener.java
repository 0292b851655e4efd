// Stands in for com.chad.library.adapter.base.listener.OnItemDragListener (BaseRecyclerViewAdapterHelper
// 2.x): told when a row drag starts, passes another row, and ends (positions in the data list).
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
