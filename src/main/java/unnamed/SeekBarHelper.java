/*
 * Adds seek-bar handling to a rating helper. It reads thumb, tick-mark and tick-tint attributes
 * for its view, keeps the tick-mark drawable along with its tint state, and draws the tick marks
 * evenly across the bar. loadAttributes is where tickMark is set, so drawTickMarks draws nothing
 * before it runs. applyTickTint reapplies the stored tint whenever the drawable or the tint
 * settings change.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.telmera.ar2.R;

public final class SeekBarHelper extends RatingHelper {
    public final SeekBarView seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;

    public SeekBarHelper(SeekBarView seekBarView) {
        super(seekBarView);
        this.seekBar = seekBarView;
    }

    @Override
    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Both the parent and this method resolve attributes against R.attr.seekBarStyle rather
        // than the defStyleAttr argument.
        super.loadAttributes(attributeSet, R.attr.seekBarStyle);
        SeekBarView seekBarView = this.seekBar;
        Context context = seekBarView.getContext();
        int[] attrs = AttrStyleables.seekBarStyleable;
        HttpRequest attributes = HttpRequest.obtain(context, attributeSet, attrs, R.attr.seekBarStyle);
        TypedArray typedArray = attributes.typedArray;
        ViewCompatStore.applyAttributes(seekBarView, context, attrs, attributeSet, typedArray, R.attr.seekBarStyle);
        Drawable thumb = attributes.getDrawable(0);
        if (thumb != null) {
            seekBarView.setThumb(thumb);
        }
        Drawable newTickMark = attributes.getDrawableIfPresent(1);
        Drawable oldTickMark = this.tickMark;
        // The old tick mark's callback is cleared so that, once replaced, it no longer requests
        // redraws of this view.
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        this.tickMark = newTickMark;
        if (newTickMark != null) {
            newTickMark.setCallback(seekBarView);
            newTickMark.setLayoutDirection(seekBarView.getLayoutDirection());
            if (newTickMark.isStateful()) {
                newTickMark.setState(seekBarView.getDrawableState());
            }
            // This pass uses the tint settings already stored; the later call applies the ones
            // read below.
            applyTickTint();
        }
        seekBarView.invalidate();
        if (typedArray.hasValue(3)) {
            this.tickTintMode = PrefsHelper.toPorterDuffMode(typedArray.getInt(3, -1));
            this.hasTickTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickTintList = attributes.getColorStateList(2);
            this.hasTickTint = true;
        }
        // The attribute wrapper is recycled before the final tint pass, which needs only the
        // stored fields.
        attributes.recycle();
        applyTickTint();
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            SeekBarView seekBarView = this.seekBar;
            int max = seekBarView.getMax();
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                int halfHeight = 1;
                // A negative (unknown) intrinsic size gives a half-extent of 1, so the bounds
                // become 2 px across.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                this.tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // The spacing is the padded width divided by max, and max+1 ticks are drawn. Width
                // 220, paddings of 10 each and max 4 give 50 px steps, with ticks at x 10, 60,
                // 110, 160 and 210 on the vertical center.
                float width = ((float) ((seekBarView.getWidth() - seekBarView.getPaddingLeft()) - seekBarView.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate(seekBarView.getPaddingLeft(), seekBarView.getHeight() / 2);
                for (int tick = 0; tick <= max; tick++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }

    public final void applyTickTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            // mutate() gives this drawable its own state, so tinting it does not alter other
            // drawables loaded from the same resource.
            Drawable mutated = drawable.mutate();
            this.tickMark = mutated;
            if (this.hasTickTint) {
                mutated.setTintList(this.tickTintList);
            }
            if (this.hasTickTintMode) {
                this.tickMark.setTintMode(this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }
}
