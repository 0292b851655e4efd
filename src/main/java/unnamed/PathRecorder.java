package unnamed;

import android.graphics.Path;

/**
 * A shape's outline as corner treatments build it (Material's ShapePath): reset(y, start, sweep)
 * starts it again at (0, y) with that corner angle; lineTo adds a line.
 */
public final class PathRecorder {
    public final Path path = new Path();
    public float startAngle;
    public float sweepAngle;

    public void reset(float y, float startAngle, float sweepAngle) {
        path.reset();
        path.moveTo(0, y);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
