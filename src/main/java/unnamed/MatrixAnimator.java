/*
 * Animates a view's matrix from one Matrix to another over 200 ms. Each frame blends their nine
 * values linearly by the animated fraction, which runs from 0 to 1, then writes the blend into the
 * owner's matrix and invalidates the owner.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final ImageMatrixView owner;

    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final float[] currentValues = new float[9];

    public MatrixAnimator(ImageMatrixView imageMatrixView, Matrix from, Matrix to) {
        super();
        this.owner = imageMatrixView;
        setFloatValues(0.0f, 1.0f);
        setDuration(200L);
        addUpdateListener(this);
        // Both matrices are read once, here, so changing either Matrix later does not alter the
        // animation.
        from.getValues(this.startValues);
        to.getValues(this.endValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        for (int i = 0; i < 9; i++) {
            float start = this.startValues[i];
            // Example: start 2, end 6 and fraction 0.25 give (6 - 2) * 0.25 + 2 = 3.
            this.currentValues[i] = (this.endValues[i] - start) * fraction + start;
        }
        this.owner.matrix.setValues(this.currentValues);
        this.owner.invalidate();
    }
}
