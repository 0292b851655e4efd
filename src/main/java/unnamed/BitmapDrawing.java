package unnamed;

import android.graphics.Paint;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** What bitmap transformations draw with (Glide's TransformationUtils): the paint and the canvas lock. */
public final class BitmapDrawing {
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final Lock CANVAS_LOCK = new ReentrantLock();
}
