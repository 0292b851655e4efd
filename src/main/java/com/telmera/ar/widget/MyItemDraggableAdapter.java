package com.telmera.ar.widget;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The app's draggable list adapter: rows can be reordered by drag (BRVAH BaseItemDraggableAdapter).
 */
public abstract class MyItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {
    public MyItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
