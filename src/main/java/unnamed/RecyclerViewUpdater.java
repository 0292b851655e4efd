/*
 * Runs one of two deferred RecyclerView jobs, chosen by kind. Kind 0 flushes pending adapter
 * updates after the first layout; when the view is detached it requests a layout instead, and when
 * layout is suppressed it marks the layout as deferred. Any other kind starts the item animator's
 * queued removals at once, starts moves and changes after the removal duration, and starts
 * additions once removals and the longer of moves and changes have had their time. Each batch is
 * copied into the animator's tracking lists before its pending list is cleared.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecyclerViewUpdater implements Runnable {
    /**
     * 0 selects the update flush; every other value selects the animation run.
     */
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerViewUpdater(RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        switch (kind) {
            case 0:
                // Acts only after the first layout, when no layout is already requested.
                if (recyclerView.firstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    // A detached view is not laid out now; only a layout request is made.
                    if (!recyclerView.isAttached) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.layoutSuppressed) {
                        // While layout is suppressed, this flag records that a layout was wanted,
                        // and nothing is consumed.
                        recyclerView.layoutWasDeferred = true;
                        return;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                        return;
                    }
                }
                return;
            default:
                // Runs the pending removals first, then moves and changes, then additions.
                RecyclerView.ItemAnimator itemAnimator = recyclerView.itemAnimator;
                if (itemAnimator != null) {
                    // The cast assumes the installed animator is an ItemChangeAnimator; any other
                    // ItemAnimator throws ClassCastException here.
                    ItemChangeAnimator animator = (ItemChangeAnimator) itemAnimator;
                    long removeDuration = animator.removeDuration;
                    ArrayList removals = animator.pendingRemovals;
                    // Emptiness is captured before any list is cleared, because the later timing
                    // choices depend on what was pending at the start.
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
                            View view = holder.itemView;
                            ViewPropertyAnimator animation = view.animate();
                            // Each holder stays in removeAnimations while its fade to alpha 0
                            // runs; the listener gets the holder, the animation and the view.
                            animator.removeAnimations.add(holder);
                            animation.setDuration(removeDuration).alpha(0.0f).setListener(new RemoveAnimationListener(animator, holder, animation, view)).start();
                        }
                        removals.clear();
                        if (!movesEmpty) {
                            ArrayList moveList = new ArrayList();
                            // The batch is copied so the pending list can be cleared and refilled
                            // while the runner works on its own list.
                            moveList.addAll(moves);
                            animator.movesList.add(moveList);
                            moves.clear();
                            PendingAnimationRunner moveRunner = new PendingAnimationRunner(animator, moveList, 0);
                            if (removalsEmpty) {
                                moveRunner.run();
                            } else {
                                // Posted on the first moved item's view with a delay of
                                // removeDuration, so moves start as the removal fades end.
                                View view = ((PendingMove) moveList.get(0)).holder.itemView;
                                view.postOnAnimationDelayed(moveRunner, removeDuration);
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeList = new ArrayList();
                            changeList.addAll(changes);
                            animator.changesList.add(changeList);
                            changes.clear();
                            PendingAnimationRunner changeRunner = new PendingAnimationRunner(animator, changeList, 1);
                            if (removalsEmpty) {
                                changeRunner.run();
                            } else {
                                // Changes wait for removals in the same way, posted on the first
                                // change's old view.
                                View view = ((ItemChangeInfo) changeList.get(0)).oldHolder.itemView;
                                view.postOnAnimationDelayed(changeRunner, removeDuration);
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList additionList = new ArrayList();
                            additionList.addAll(additions);
                            animator.additionsList.add(additionList);
                            additions.clear();
                            PendingAnimationRunner additionRunner = new PendingAnimationRunner(animator, additionList, 2);
                            // Additions run at once only when nothing else was pending; any
                            // removal, move or change delays them.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionRunner.run();
                            } else {
                                // The delay is removeDuration, if there are removals, plus the
                                // larger of moveDuration and changeDuration. For example, 120 +
                                // max(250, 300) gives 420 ms.
                                ((RecyclerView.ViewHolder) additionList.get(0)).itemView.postOnAnimationDelayed(additionRunner, (removalsEmpty ? 0 : removeDuration) + Math.max(movesEmpty ? 0 : animator.moveDuration, changesEmpty ? 0 : animator.changeDuration));
                            }
                        }
                    }
                }
                // Cleared whether or not an animator was set or any animation started.
                recyclerView.postedAnimatorRunner = false;
                return;
        }
    }
}
