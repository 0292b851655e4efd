package unnamed;

import android.animation.ValueAnimator;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * Kind 0 recolours, turns and redraws a CircularProgressDrawable. Any other kind stores the
 * fraction in a TabHolder and redraws the NavigationTabBar.
 */
public final class TabAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;
    public final Object extra;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            default:
                ((TabHolder) extra).fraction = (Float) valueAnimator.getAnimatedValue();
                ((NavigationTabBar) target).postInvalidate();
                break;
            case 0:
                float progress = (Float) valueAnimator.getAnimatedValue();
                CircularProgressDrawable drawable = (CircularProgressDrawable) target;
                CircularProgressDrawable.Ring ring = (CircularProgressDrawable.Ring) extra;
                // The ring's colour is set before the drawable is transformed with the same progress.
                CircularProgressDrawable.updateRingColor(progress, ring);
                drawable.applyTransformation(progress, ring, false);
                drawable.invalidateSelf();
                break;
        }
    }

    public TabAnimationListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
