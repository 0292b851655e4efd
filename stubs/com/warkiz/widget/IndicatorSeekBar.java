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

public class IndicatorSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] tickTexts;
    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener listener;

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
