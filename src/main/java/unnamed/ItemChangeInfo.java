package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending change of one row (DefaultItemAnimator's ChangeInfo): its old and new holder.
 */
public final class ItemChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;

    public ItemChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
