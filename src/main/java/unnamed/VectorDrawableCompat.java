package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * androidx VectorDrawableCompat as the app uses it: the framework's drawable for a vector resource.
 */
public final class VectorDrawableCompat extends DrawableWrapper {
    public VectorDrawableCompat(Drawable drawable) {
        super(drawable);
    }

    public static VectorDrawableCompat create(Resources resources, int resId, Resources.Theme theme) {
        return new VectorDrawableCompat(resources.getDrawable(resId, theme));
    }
}
