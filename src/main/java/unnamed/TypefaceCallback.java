/*
 * Delivers a loaded Typeface to a FontTarget: mode 0 sets the main typeface, and any other mode
 * sets the alternate one.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback {
    public final FontTarget target;
    public final int mode;

    public TypefaceCallback(FontTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onTypefaceLoaded(Typeface newTypeface) {
        switch (mode) {
            case 0:
                target.setTypeface(newTypeface);
                break;
            default:
                target.setAlternateTypeface(newTypeface);
                break;
        }
    }
}
