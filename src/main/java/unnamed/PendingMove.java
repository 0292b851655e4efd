package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending move of one row (DefaultItemAnimator's MoveInfo).
 */
public final class PendingMove {
    public final RecyclerView.ViewHolder holder;

    public PendingMove(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
