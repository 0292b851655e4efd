package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The look of a TabIndicatorDrawable's ring at one moment: its colours, the arc's start and end
 * (fractions of a turn) and its rotation.
 */
public final class TabStyle {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int[] colors = {Color.BLACK};
    public int colorIndex;
    public float startTrim;
    public float endTrim;
    public float rotation;

    public TabStyle() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5f);
    }
}
