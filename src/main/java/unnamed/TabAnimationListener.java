package unnamed;

import android.animation.ValueAnimator;

import devlight.io.library.ntb.NavigationTabBar;

/**
 * Kind 0 restyles and redraws an indicator drawable. Any other kind stores the fraction in a
 * TabHolder and redraws the NavigationTabBar.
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
                TabIndicatorDrawable indicator = (TabIndicatorDrawable) target;
                TabStyle style = (TabStyle) extra;
                // The style is applied before the indicator is updated with the same progress.
                TabIndicatorDrawable.applyStyle(progress, style);
                indicator.update(progress, style, false);
                indicator.invalidateSelf();
                break;
        }
    }

    public TabAnimationListener(Object indicator, int kind, Object style) {
        this.kind = kind;
        this.target = indicator;
        this.extra = style;
    }
}
