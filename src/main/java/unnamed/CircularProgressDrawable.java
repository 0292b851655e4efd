package unnamed;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A spinning progress ring: an arc that grows, then shrinks from its start while it turns
 * (androidx's CircularProgressDrawable). TabAnimationListener kind 0 drives it.
 */
public final class TabIndicatorDrawable extends Drawable {
    /** The longest arc, as a fraction of a turn. */
    private static final float MAX_ARC = 0.8f;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public final TabStyle style;
    private final RectF arcBounds = new RectF();
    private int alpha = 255;

    public TabIndicatorDrawable(TabStyle style) {
        this.style = style;
    }

    /**
     * Sets the ring's colour for the progress (0..1) of one turn: the current colour, blending
     * into the next one over the last quarter.
     */
    public static void applyStyle(float progress, TabStyle style) {
        int color = style.colors[style.colorIndex];
        if (progress > 0.75f) {
            int next = style.colors[(style.colorIndex + 1) % style.colors.length];
            color = (Integer) EVALUATOR.evaluate((progress - 0.75f) / 0.25f, color, next);
        }
        style.paint.setColor(color);
    }

    /**
     * Sets the arc for the progress (0..1): it grows over the first half and shrinks from its start
     * over the second, turning a quarter. While finishing, the arc only shrinks to nothing.
     */
    public final void update(float progress, TabStyle style, boolean finishing) {
        if (finishing) {
            style.startTrim = style.endTrim * progress;
            return;
        }
        style.startTrim = progress < 0.5f ? 0f : MAX_ARC * (progress - 0.5f) * 2f;
        style.endTrim = progress < 0.5f ? MAX_ARC * progress * 2f : MAX_ARC;
        style.rotation = 0.25f * progress;
    }

    @Override
    public void draw(Canvas canvas) {
        float sweep = (style.endTrim - style.startTrim) * 360f;
        if (sweep <= 0f) {
            return;
        }
        float inset = style.paint.getStrokeWidth() / 2f;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        style.paint.setAlpha(alpha);
        canvas.drawArc(arcBounds, (style.startTrim + style.rotation) * 360f - 90f, sweep, false, style.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        style.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
