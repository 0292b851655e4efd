package unnamed;

import androidx.recyclerview.widget.g;

/**
 * A pending change of one row (DefaultItemAnimator's ChangeInfo): its old and new holder.
 */
public final class ItemChangeInfo {
    public g oldHolder;
    public g newHolder;

    public ItemChangeInfo(g oldHolder, g newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
