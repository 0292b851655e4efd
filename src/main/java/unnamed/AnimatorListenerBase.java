package unnamed;

import android.view.animation.Animation;

/** An Animation.AnimationListener that ignores every event; subclasses override the ones they need. */
public class AnimatorListenerBase implements Animation.AnimationListener {
    public final int kind;

    public AnimatorListenerBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
