package unnamed;

import android.graphics.drawable.Drawable;

/** An animated image (Glide's GifDrawable), a resource class transformations are kept for. */
public abstract class AnimatedImage extends Drawable {
}
