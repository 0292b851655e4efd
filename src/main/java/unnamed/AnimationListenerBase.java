package unnamed;

import android.view.animation.Animation;

/** An Animation.AnimationListener that ignores every event; subclasses override the ones they need. */
public class AnimationListenerBase implements Animation.AnimationListener {
    public final int kind;

    public AnimationListenerBase(int kind) {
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
