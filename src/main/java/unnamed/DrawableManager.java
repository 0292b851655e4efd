package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables by resource id for a context (AppCompat's resource manager).
 */
public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
