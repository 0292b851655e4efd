// Stands in for br.com.simplepass.loadingbutton.customViews.CircularProgressButton
// (loading-button-android 2.x): a Button that, while loading, hides its text, ignores clicks and
// shows a spinning arc; when done it shows a bitmap on a coloured disc; revert restores it.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private CharSequence savedText;
    private boolean loading;
    private Bitmap doneBitmap;
    private int doneColor;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Starts the loading state. */
    public void startAnimation() {
        if (loading || doneBitmap != null)
            return;
        savedText = getText();
        loading = true;
        setText("");
        setClickable(false);
        invalidate();
    }

    /** Ends loading by showing the bitmap on a disc of fillColor. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (!loading)
            startAnimation();
        loading = false;
        doneColor = fillColor;
        doneBitmap = bitmap;
        invalidate();
    }

    /** Back to the button as it was before startAnimation. */
    public void revertAnimation() {
        if (!loading && doneBitmap == null)
            return;
        loading = false;
        doneBitmap = null;
        setText(savedText);
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getScrollX() + getWidth() / 2f, cy = getScrollY() + getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        if (loading) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getCurrentTextColor());
            arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arc, SystemClock.uptimeMillis() % 1000 * 0.36f, 270, false, paint);
            postInvalidateOnAnimation();
        } else if (doneBitmap != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawCircle(cx, cy, Math.min(getWidth(), getHeight()) / 2f, paint);
            canvas.drawBitmap(doneBitmap, cx - doneBitmap.getWidth() / 2f, cy - doneBitmap.getHeight() / 2f, null);
        }
    }
}
