package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list's default item animator (RecyclerView's DefaultItemAnimator): removed rows fade out, then
 * moved and changed rows go to their places, then added rows appear. RecyclerViewUpdater runs the
 * pending work. The stand-in RecyclerView sets no animator, so none of this runs.
 */
public class ItemChangeAnimator extends RecyclerView.ItemAnimator {
    /** Remove, move and change durations in ms. */
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    /** Puts a moved row at its place at once. */
    public void animateMoveImpl(PendingMove move) {
        View view = move.holder.itemView;
        view.setTranslationX(0);
        view.setTranslationY(0);
        dispatchFinished(move.holder);
    }

    /** Shows an added row at once. */
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1);
        dispatchFinished(holder);
    }

    /** Fades the old view of a changed row out and the new one in. */
    public void animateChangeImpl(ItemChangeInfo info) {
        if (info.oldHolder != null) {
            View view = info.oldHolder.itemView;
            ViewPropertyAnimator animation = view.animate().setDuration(changeDuration);
            changeAnimations.add(info.oldHolder);
            animation.alpha(0).setListener(new ChangeAnimationListener(this, info, animation, view, 0)).start();
        }
        if (info.newHolder != null) {
            View view = info.newHolder.itemView;
            ViewPropertyAnimator animation = view.animate();
            changeAnimations.add(info.newHolder);
            animation.translationX(0).translationY(0).setDuration(changeDuration).alpha(1)
                    .setListener(new ChangeAnimationListener(this, info, animation, view, 1)).start();
        }
    }

    /** Tells the list a row's animation is over; the stand-in list listens to nothing. */
    public void dispatchFinished(RecyclerView.ViewHolder holder) {
    }

    /** Tells the list once nothing is running any more; the stand-in list listens to nothing. */
    public void finishIfDone() {
    }
}
