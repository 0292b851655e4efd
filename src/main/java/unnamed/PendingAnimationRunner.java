/*
 * Runnable for one batch of pending work. It hands each item to the animator's impl method for its
 * kind, casting it to PendingMove, ItemChangeInfo or ViewHolder. It then empties the batch and
 * removes it from the animator's list for that kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Starts one batch of an ItemChangeAnimator's pending work: kind 0 moves, 1 changes, 2 additions.
 */
public final class PendingAnimationRunner implements Runnable {
    public final ItemChangeAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public PendingAnimationRunner(ItemChangeAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object item : batch) {
            // Any kind other than 0 or 1 is treated as additions, and an item of another type
            // fails with ClassCastException.
            switch (kind) {
                case 0:
                    animator.animateMoveImpl((PendingMove) item);
                    break;
                case 1:
                    animator.animateChangeImpl((ItemChangeInfo) item);
                    break;
                default:
                    animator.animateAddImpl((RecyclerView.ViewHolder) item);
                    break;
            }
        }
        batch.clear();
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
