package unnamed;

import android.graphics.Typeface;

/**
 * Text drawn in a main and an alternate typeface (a collapsing title's expanded and collapsed
 * text) that takes a font once it has loaded.
 */
public interface FontTarget {
    void setTypeface(Typeface typeface);

    void setAlternateTypeface(Typeface typeface);
}
