/*
 * Draws a drawable fitted and centred in the view, with a user matrix of zoom and pan composed on
 * top at each draw. Touches go first to a scale detector, and to a gesture detector only while no
 * pinch is running. Both detectors edit matrix in place and call invalidate; onDraw then rebuilds
 * the final image matrix from the fit followed by matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for the zoom dialogs (PinchImageView): the picture is fitted into the view, and
 * matrix, the user's zoom and pan, is applied on top. Pinch zooms, drag pans, double tap zooms in
 * (2x) or back (MatrixAnimator), a single tap is a click.
 */
public class ImageMatrixView extends ImageView {
    public final Matrix matrix = new Matrix();
    /**
     * Rebuilt from scratch on every draw, so the fit never piles up across frames.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageMatrixView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch focus, so the point between the fingers stays put; a
                // factor of 1.1 enlarges by 10% around it.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances run opposite to the finger, hence the negation: dragging right
                // by 30 px gives dx = -30 and moves the picture +30.
                matrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Matrix target = new Matrix();
                // Only an untouched matrix gets a 2x target about the tap point; any other zoom or
                // pan animates back to the identity.
                if (matrix.isIdentity())
                    target.setScale(2, 2, e.getX(), e.getY());
                new MatrixAnimator(ImageMatrixView.this, matrix, target).start();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps a two-finger move from also panning.
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(event);
        // Always consumes the event, so the later moves of the same gesture keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size are skipped, because their source rectangle would be
        // empty.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            drawMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            // postConcat applies the user matrix after the fit, so zoom and pan work in view
            // coordinates.
            drawMatrix.postConcat(matrix);
            setImageMatrix(drawMatrix);
        }
        super.onDraw(canvas);
    }
}
