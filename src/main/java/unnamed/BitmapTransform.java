/*
 * Base of bitmap transformations: subclasses put their identity into the cache-key digest through
 * updateDigest and make the output bitmap in transform, which can take bitmaps from the pool.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/** A transformation of bitmaps (Glide's BitmapTransformation). */
public abstract class BitmapTransform implements ResourceTransform {
    public abstract void updateDigest(MessageDigest messageDigest);

    public abstract Bitmap transform(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight);

    /**
     * Final, so each transformation's cache-key bytes come only from updateDigest.
     */
    @Override
    public final void update(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
