// Stands in for the change notifications of AndroidX RecyclerView.Adapter (RecyclerView.Adapter
// extends it): the part that tells the lists showing an adapter about data changes.
// Any change but a single-row change or a move makes each list build its rows again.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public abstract class AdapterNotifier {
    final ArrayList<RecyclerView> views = new ArrayList<>();

    public final void notifyDataSetChanged() {
        for (RecyclerView view : new ArrayList<>(views))
            view.rebuild();
    }

    public final void notifyItemChanged(int position) {
        for (RecyclerView view : new ArrayList<>(views))
            view.itemChanged(position);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = 0; i < itemCount; i++)
            notifyItemChanged(positionStart + i);
    }

    public final void notifyItemInserted(int position) {
        notifyDataSetChanged();
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    public final void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (RecyclerView view : new ArrayList<>(views))
            view.itemMoved(fromPosition, toPosition);
    }
}
