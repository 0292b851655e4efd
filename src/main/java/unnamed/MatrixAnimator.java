package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * Moves owner.matrix from one matrix to another over 200 ms by blending all nine values.
 */
public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final ImageMatrixView owner;

    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final float[] currentValues = new float[9];

    public MatrixAnimator(ImageMatrixView imageMatrixView, Matrix matrix, Matrix matrix2) {
        super();
        this.owner = imageMatrixView;
        setFloatValues(0.0f, 1.0f);
        setDuration(200L);
        addUpdateListener(this);
        // Values are copied now, so later changes to either Matrix argument don't affect the
        // animation.
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        for (int i = 0; i < 9; i++) {
            float f = this.startValues[i];
            // Linear blend, e.g. start 1, end 3, fraction 0.5 gives 2.
            this.currentValues[i] = (this.endValues[i] - f) * floatValue + f;
        }
        this.owner.matrix.setValues(this.currentValues);
        this.owner.invalidate();
    }
}
