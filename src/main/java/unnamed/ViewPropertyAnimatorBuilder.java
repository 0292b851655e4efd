/*
 * Wraps the view's one ViewPropertyAnimator, so each setter forwards to the same animator and the
 * translation, interpolator and duration set before start() together shape a single animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/** ViewPropertyAnimatorCompat: builds a view's property animation. */
public final class ViewPropertyAnimatorBuilder {
    public final ViewPropertyAnimator animator;

    public ViewPropertyAnimatorBuilder(View view) {
        this.animator = view.animate();
    }

    public final void translationY(float value) {
        animator.translationY(value);
    }

    public final void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public final void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public final void start() {
        animator.start();
    }
}
