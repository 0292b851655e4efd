// Stands in for AndroidX RecyclerView.ViewHolder under its obfuscated name `g`, which the first
// commit's code names: one row's view and the adapter position it shows.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class g {
    public final View itemView;
    int position = RecyclerView.NO_POSITION;
    int itemViewType;

    public g(View itemView) {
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
