// Stands in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.x):
// an adapter over a data list that inflates one item layout per row and calls convert(helper, item),
// with header and footer views, an empty view, an item click listener and up-fetch.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each data index is shifted by getHeaderLayoutCount() before a notify call or convert, because
 * all header views share one LinearLayout row and all footer views share another. Unlike the
 * library adapter, this stub has no load-more row and no child-view or long-click listeners.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout, footerLayout;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private UpFetchListener upFetchListener;
    private boolean upFetchEnable, upFetching;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Shows one item in its row. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        upFetching = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() + getHeaderLayoutCount() - 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    /** Removes the item at this data position. */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout newHolderLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    public void addHeaderView(View header) {
        if (headerLayout == null)
            headerLayout = newHolderLayout(header);
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0)
            return;
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null)
            footerLayout = newHolderLayout(footer);
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** Shown in place of the items while there are none. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the header and footer rows stay around it, so one header, an
        // empty view and no items give 1 + 1 + 0 = 2 rows. BaseQuickAdapter 2.x by default counts
        // only the empty row then, unless header-and-empty or footer-and-empty is switched on.
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : data.size()) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount())
            return HEADER_VIEW;
        position -= getHeaderLayoutCount();
        if (showsEmptyView())
            return position == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        return position < data.size() ? 0 : FOOTER_VIEW;
    }

    static boolean isItemType(int viewType) {
        return viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = headerLayout;
                break;
            case FOOTER_VIEW:
                view = footerLayout;
                break;
            case EMPTY_VIEW:
                view = emptyView;
                if (view.getLayoutParams() == null)
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        detach(view);
        K holder = (K) new BaseViewHolder(view);
        if (isItemType(viewType) && onItemClickListener != null)
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (position >= 0)
                    onItemClickListener.onItemClick(this, v, position);
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (!isItemType(holder.getItemViewType()))
            return;
        if (upFetchEnable && !upFetching && upFetchListener != null && position <= 1)
            upFetchListener.onUpFetch();
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Calls the up-fetch listener whenever one of the first rows is shown. */
    public void setUpFetchEnable(boolean enable) {
        upFetchEnable = enable;
    }

    /** True while the owner is fetching, so no further up-fetch is asked for. */
    public void setUpFetching(boolean fetching) {
        upFetching = fetching;
    }

    public void setUpFetchListener(UpFetchListener listener) {
        upFetchListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface UpFetchListener {
        void onUpFetch();
    }
}
