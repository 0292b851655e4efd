/*
 * Produces a copy of a bitmap with corners rounded at a fixed radius of 45, drawing onto bitmaps
 * from the supplied pool. The cache identity is built from ID_BYTES plus the radius, and equals
 * and hashCode compare only the radius, so two instances with the same radius count as the same
 * transformation. transform converts the input to a supported config if needed, paints it through
 * a clamped shader into a round rectangle, and returns any temporary bitmap to the pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

/**
 * Rounds the corners of a bitmap with a fixed radius.
 */
public final class RoundedCornersTransform extends BitmapTransform {

    /**
     * Fixed identifier fed into the digest so this transformation's cache keys differ from those
     * of other transformations.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    public final int radius;

    public RoundedCornersTransform() {
        radius = 45;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // The radius goes in as four big-endian bytes, so transforms with different radii produce
        // different keys.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RoundedCornersTransform) {
            RoundedCornersTransform other = (RoundedCornersTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return CollectionUtil.hashInt(-569625254, CollectionUtil.hashInt(radius, 17));
    }

    @Override
    public final Bitmap transform(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint defaultPaint = BitmapDrawing.DEFAULT_PAINT;
        // Fails before any bitmap is taken from the pool when the radius is zero or negative.
        Preconditions.require("roundingRadius must be greater than 0.", radius > 0);
        Lock lock = BitmapDrawing.CANVAS_LOCK;
        int sdk = Build.VERSION.SDK_INT;
        // RGBA_F16 is kept only on API 26 and above when the input already uses it; every other
        // input gets ARGB_8888, which has the alpha the transparent corners need.
        Bitmap.Config outConfig = sdk >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig()) ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
        Bitmap.Config safeConfig;
        if (sdk >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
            safeConfig = Bitmap.Config.RGBA_F16;
        } else {
            safeConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap source;
        // An input already in the chosen config is drawn from directly; for example, an RGB_565
        // input is first copied into a pooled ARGB_8888 bitmap.
        if (safeConfig.equals(toTransform.getConfig())) {
            source = toTransform;
        } else {
            source = pool.obtain(toTransform.getWidth(), toTransform.getHeight(), safeConfig);
            new Canvas(source).drawBitmap(toTransform, 0.0F, 0.0F, null);
        }
        // The output has the source's dimensions; outWidth and outHeight are not used.
        Bitmap result = pool.obtain(source.getWidth(), source.getHeight(), outConfig);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        // The shared canvas lock is held only around the drawing calls on the new Canvas.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clearing first makes the area outside the rounded rectangle transparent, since a
            // pooled bitmap may hold old pixels.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Detaches the canvas from the result before it is returned.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the temporary converted copy goes back to the pool; the caller's input is left
        // alone.
        if (!source.equals(toTransform)) {
            pool.recycle(source);
        }
        return result;
    }

}
