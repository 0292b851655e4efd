// Stands in for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar 2.x): a SeekBar with one tick
// per tick text (min from android:min, max = min + ticks - 1), the tick texts drawn under the bar and,
// while it is touched, an indicator text over the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import unnamed.SeekProgressListener;

public class IndicatorSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] tickTexts;
    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener listener;

    // Internals that the thumb-slide animation (unnamed.SeekBarAnimationListener) drives.
    /** The library's lastProgress; here the thumb's x before the current animation frame. */
    public float lastProgress;
    /** The library's progress; here the thumb's x (its center). */
    public float mProgress;
    /** The library's tick progresses; here the x of each tick, filled when the bar is laid out. */
    public float[] mProgressArr = new float[0];
    /** Told of each progress change while the thumb slides. */
    public SeekProgressListener mIndicator;
    /** Whether mIndicator is told. */
    public boolean mIndicatorStayAlways;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** One tick per text; the bar's range becomes min .. min + texts - 1. */
    public void customTickTexts(String[] texts) {
        tickTexts = texts;
        setMax(getMin() + texts.length - 1);
        requestLayout();
        invalidate();
    }

    /** The indicator text; "${TICK_TEXT}" and "${PROGRESS}" stand for the current tick text and progress. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                params.fromUser = fromUser;
                params.thumbPosition = progress - getMin();
                params.tickText = tickText(progress);
                IndicatorSeekBar.this.listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                IndicatorSeekBar.this.listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                IndicatorSeekBar.this.listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** The library's method of that name; here it moves the progress to the tick nearest to the thumb's x. */
    public void refreshThumbCenterXByProgress(float thumbX) {
        int nearest = 0;
        for (int i = 1; i < mProgressArr.length; i++) {
            if (Math.abs(mProgressArr[i] - thumbX) < Math.abs(mProgressArr[nearest] - thumbX))
                nearest = i;
        }
        setProgress(getMin() + nearest);
    }

    /** Tells of the progress change (the library's setSeekListener(false)); here it brings the indicator over the thumb up to date. */
    public static void setSeekListener(IndicatorSeekBar seekBar) {
        seekBar.invalidate();
    }

    /** The thumb has settled after a progress change; its start x is now the current one. */
    public void updateStayIndicator() {
        lastProgress = mProgress;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mProgressArr = new float[getMax() - getMin() + 1];
        for (int i = 0; i < mProgressArr.length; i++)
            mProgressArr[i] = xOf(getMin() + i);
        mProgress = xOf(getProgress());
    }

    private String tickText(int progress) {
        int index = progress - getMin();
        return tickTexts != null && index >= 0 && index < tickTexts.length ? tickTexts[index] : null;
    }

    private int lineHeight() {
        return Math.round(textPaint.getFontSpacing());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // room for the indicator above the bar and the tick texts below it
        int height = getMeasuredHeight() + 2 * lineHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSizeAndState(height, heightMeasureSpec, 0));
    }

    private float xOf(int progress) {
        int range = getMax() - getMin();
        float fraction = range <= 0 ? 0 : (progress - getMin()) / (float) range;
        return getPaddingLeft() + fraction * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress();
        if (tickTexts != null) {
            float baseline = getHeight() - textPaint.descent();
            for (int i = 0; i < tickTexts.length; i++) {
                textPaint.setTypeface(getMin() + i == progress ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                canvas.drawText(tickTexts[i], xOf(getMin() + i), baseline, textPaint);
            }
            textPaint.setTypeface(Typeface.DEFAULT);
        }
        if (isPressed()) {
            String tickText = tickText(progress);
            String text = indicatorTextFormat.replace("${PROGRESS}", String.valueOf(progress))
                    .replace("${TICK_TEXT}", tickText == null ? "" : tickText);
            canvas.drawText(text, xOf(progress), -textPaint.ascent(), textPaint);
        }
    }
}
