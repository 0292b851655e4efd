package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** DrawableCompat's tint calls (obfuscated names kept as the callers use them). */
public final class lj {
    /** h: DrawableCompat.setTintList. */
    public static void h(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    /** i: DrawableCompat.setTintMode. */
    public static void i(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }
}
