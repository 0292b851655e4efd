package unnamed;

import android.graphics.Bitmap;

/** Reuses bitmaps (Glide's BitmapPool): obtain gives one of that size and config, recycle takes one back. */
public interface BitmapCache {
    Bitmap obtain(int width, int height, Bitmap.Config config);

    void recycle(Bitmap bitmap);
}
