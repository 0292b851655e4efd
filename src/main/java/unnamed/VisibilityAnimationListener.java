/*
 * Serves two animation roles, chosen by the constructor. Mode 0 shows one row when its animation
 * starts and applies a stored visibility when it ends. Mode 1 merges all animators of an
 * AnimationGroup into one start callback and one finish callback. count and cancelled change
 * meaning with the mode. In mode 0, count is the final visibility and cancelled marks a cancel. In
 * mode 1, count tallies finished animators and cancelled records that the group start has already
 * fired.
 */
package unnamed;

import android.view.View;

public final class VisibilityAnimationListener extends AnimatorCallbackBase {
    public final int mode;
    public final Object target;
    public int count;
    public boolean cancelled;

    /**
     * visibility is applied to the row when the animation ends without cancellation.
     */
    public VisibilityAnimationListener(ViewHolderRow viewHolderRow, int visibility) {
        this.mode = 0;
        this.target = viewHolderRow;
        this.count = visibility;
        this.cancelled = false;
    }

    @Override
    public void onCancel() {
        switch (this.mode) {
            case 0:
                this.cancelled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                if (!this.cancelled) {
                    ((ViewHolderRow) this.target).view.setVisibility(this.count);
                    return;
                }
                return;
            default:
                // With three animators, the third finish makes count 3, fires the group callback,
                // then resets count, the start flag and running so the group can run again.
                this.count++;
                AnimationGroup animationGroup = (AnimationGroup) this.target;
                if (this.count == animationGroup.animators.size()) {
                    AnimationCallback animationCallback = animationGroup.callback;
                    if (animationCallback != null) {
                        animationCallback.onFinish();
                    }
                    this.count = 0;
                    this.cancelled = false;
                    animationGroup.running = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                ((ViewHolderRow) this.target).view.setVisibility(View.VISIBLE);
                return;
            default:
                // Only the first animator's start reaches the group callback until onFinish clears
                // the flag.
                if (!this.cancelled) {
                    this.cancelled = true;
                    AnimationCallback animationCallback = ((AnimationGroup) this.target).callback;
                    if (animationCallback != null) {
                        animationCallback.onStart();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public VisibilityAnimationListener(AnimationGroup animationGroup) {
        this.mode = 1;
        this.target = animationGroup;
        this.cancelled = false;
        this.count = 0;
    }
}
