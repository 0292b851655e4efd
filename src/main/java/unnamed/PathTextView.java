/*
 * Custom view that draws the path in pathColor and then the text in textColor over it, sized to
 * viewWidth by viewHeight. paint, path and text are not set by the constructor, so they must be
 * assigned before the view is drawn. setProgress swaps the text and triggers a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class PathTextView extends View {
    public Paint paint;
    public Path path;
    public int pathColor;
    public String text;
    public int textColor;
    public float textSize;
    public float viewWidth;
    public float viewHeight;

    public PathTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(pathColor);
        canvas.drawPath(path, paint);
        paint.setColor(textColor);
        // Centre horizontally; shift the baseline down so the text sits near the vertical centre.
        canvas.drawText(text, viewWidth / 2.0F, textSize / 4.0F + viewHeight / 2.0F, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. The float sizes are truncated, so 120.9 measures as 120.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    public void setProgress(String progress) {
        text = progress;
        invalidate();
    }
}
