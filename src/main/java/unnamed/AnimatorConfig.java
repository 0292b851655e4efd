/*
 * Whatever the kind, the curve has control points (0,0) and (0.2,1), and getInterpolation hands
 * the input to it: 0 gives 0, and 1 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** An interpolator by kind: 2 is linear-out-slow-in. */
public final class AnimatorConfig implements Interpolator {
    public final int kind;
    public final Interpolator curve;

    public AnimatorConfig(int kind) {
        this.kind = kind;
        this.curve = new PathInterpolator(0f, 0f, 0.2f, 1f);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
