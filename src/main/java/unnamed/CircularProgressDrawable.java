package unnamed;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A spinning progress ring: an arc that grows, then shrinks from its start while it turns
 * (androidx's CircularProgressDrawable). TabAnimationListener kind 0 drives it.
 */
public final class CircularProgressDrawable extends Drawable {
    /** The longest arc, as a fraction of a turn. */
    private static final float MAX_ARC = 0.8f;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public final Ring ring;
    private final RectF arcBounds = new RectF();
    private int alpha = 255;

    public CircularProgressDrawable(Ring ring) {
        this.ring = ring;
    }

    /**
     * Sets the ring's colour for the progress (0..1) of one turn: the current colour, blending
     * into the next one over the last quarter.
     */
    public static void updateRingColor(float progress, Ring ring) {
        int color = ring.colors[ring.colorIndex];
        if (progress > 0.75f) {
            int next = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            color = (Integer) EVALUATOR.evaluate((progress - 0.75f) / 0.25f, color, next);
        }
        ring.paint.setColor(color);
    }

    /**
     * Sets the arc for the progress (0..1): it grows over the first half and shrinks from its start
     * over the second, turning a quarter. While finishing, the arc only shrinks to nothing.
     */
    public final void applyTransformation(float progress, Ring ring, boolean finishing) {
        if (finishing) {
            ring.startTrim = ring.endTrim * progress;
            return;
        }
        ring.startTrim = progress < 0.5f ? 0f : MAX_ARC * (progress - 0.5f) * 2f;
        ring.endTrim = progress < 0.5f ? MAX_ARC * progress * 2f : MAX_ARC;
        ring.rotation = 0.25f * progress;
    }

    @Override
    public void draw(Canvas canvas) {
        float sweep = (ring.endTrim - ring.startTrim) * 360f;
        if (sweep <= 0f) {
            return;
        }
        float inset = ring.paint.getStrokeWidth() / 2f;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        ring.paint.setAlpha(alpha);
        canvas.drawArc(arcBounds, (ring.startTrim + ring.rotation) * 360f - 90f, sweep, false, ring.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The look of the ring at one moment: its colours, the arc's start and end
     * (fractions of a turn) and its rotation.
     */
    public static final class Ring {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int[] colors = {Color.BLACK};
        public int colorIndex;
        public float startTrim;
        public float endTrim;
        public float rotation;

        public Ring() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }
    }
}
