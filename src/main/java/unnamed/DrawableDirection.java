package unnamed;

import android.graphics.drawable.Drawable;

/** DrawableCompat.setLayoutDirection. */
public final class DrawableDirection {
    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }
}
