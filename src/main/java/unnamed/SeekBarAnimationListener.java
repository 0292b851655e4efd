/*
 * Drives an IndicatorSeekBar's progress from a ValueAnimator, one frame per update. Each frame
 * computes progress relative to a fixed offset, moves the thumb, notifies the seek listener,
 * refreshes an always-visible indicator and redraws.
 */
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
        // Keeps the progress from before this frame so code reading lastProgress can compare the
        // old value with the new one.
        seekBar.lastProgress = seekBar.mProgress;
        // The animated value is subtracted from offset when offset lies above mProgressArr[index], and added
        // to it otherwise.
        if (offset - seekBar.mProgressArr[index] > 0.0F) {
            // With offset 50, mProgressArr[index] 30 and animated value 10, progress becomes 40.
            seekBar.mProgress = offset - (Float) valueAnimator.getAnimatedValue();
        } else {
            seekBar.mProgress = (Float)valueAnimator.getAnimatedValue() + offset;
        }

        seekBar.refreshThumbCenterXByProgress(seekBar.mProgress);
        IndicatorSeekBar.setSeekListener(seekBar);
        SeekProgressListener progressValueListener = seekBar.mIndicator;
        // The indicator is refreshed here only when it is set to stay on screen, since it is not
        // otherwise tied to the thumb during animation.
        if (progressValueListener != null && seekBar.mIndicatorStayAlways) {
            progressValueListener.onProgressChanged();
            seekBar.updateStayIndicator();
        }

        seekBar.invalidate();
    }
}
