package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends the fade-out of a removed row: the view is made opaque again for reuse and the row no
 * longer counts as running.
 */
public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimationListener(ItemChangeAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        view.setAlpha(1.0f);
        animator.dispatchFinished(holder);
        animator.removeAnimations.remove(holder);
        animator.finishIfDone();
    }
}
