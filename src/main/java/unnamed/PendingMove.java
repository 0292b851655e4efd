package unnamed;

import androidx.recyclerview.widget.g;

/**
 * A pending move of one row (DefaultItemAnimator's MoveInfo).
 */
public final class PendingMove {
    public final g holder;

    public PendingMove(g holder) {
        this.holder = holder;
    }
}
