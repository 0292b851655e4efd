package unnamed;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public final class SeekBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorSeekBar seekBar;
    public final float offset;
    public final int index;

    public SeekBarAnimationListener(IndicatorSeekBar seekBarIn, float offsetIn, int indexIn) {
        seekBar = seekBarIn;
        offset = offsetIn;
        index = indexIn;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        seekBar.g = seekBar.u;
        // The animated value is subtracted from offset when offset lies above A[index], and added
        // to it otherwise.
        if (offset - seekBar.A[index] > 0.0F) {
            seekBar.u = offset - (Float) valueAnimator.getAnimatedValue();
        } else {
            seekBar.u = (Float)valueAnimator.getAnimatedValue() + offset;
        }

        seekBar.w(seekBar.u);
        IndicatorSeekBar.a(seekBar);
        SeekProgressListener progressValueListener = seekBar.O;
        if (progressValueListener != null && seekBar.R) {
            progressValueListener.onProgressChanged();
            seekBar.x();
        }

        // Redraw happens on every frame, whether or not the listener was notified.
        seekBar.invalidate();
    }
}
