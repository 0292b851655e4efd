package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Extends Drawable.Callback so a drawable drawn on the button, such as the spinning bar, can ask
 * it to redraw or schedule frames.
 */
public interface ProgressButton extends Drawable.Callback, ProgressButtonBase {
    Context getContext();

    /**
     * Returns the color most recently applied through setSpinningBarColor.
     */
    int getSpinningBarColor();

    /**
     * @param color    the color of the spinning bar.
     */
    void setSpinningBarColor(int color);

    /**
     * Get spinning bar width
     */
    float getSpinningBarWidth();

    /**
     * Set spinning bar width
     */
    void setSpinningBarWidth(float width);

    /**
     * Set padding progress.
     */
    void setPaddingProgress(float padding);

    /**
     * Get padding progress
     */
    float getPaddingProgress();

    /**
     * @param initialCorner initial corner
     */
    void setInitialCorner(float initialCorner);

    /**
     * @param finalCorner final corner
     */
    void setFinalCorner(float finalCorner);

    /**
     * Set the background, this changes the
     * {@link android.graphics.drawable.Drawable} used for the background
     * of the button
     *
     */
    void setBackground(Drawable background);

    /**
     * Sets a drawable as the content of this button.
     *
     * @param drawable The drawable to set as the content of this button.
     * @see #getDrawableBackground()
     */
    void setDrawableBackground(Drawable drawable);

    /**
     * Gets the drawable used as the content of this button.
     *
     * @see #setDrawableBackground(Drawable)
     */
    Drawable getDrawableBackground();

    /**
     * Enables or disables clicks for this button.
     *
     * @param clickable True to enable clicks, false to disable clicks.
     */
    void setClickable(boolean clickable);

    /**
     * Drawables are given in left, top, right, bottom order, matching the TextView method with the
     * same signature.
     */
    void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);

    /**
     * Triggers an invalidation of the view.
     */
    void invalidate();

    /**
     * Width and height the button ends at once its morph animation completes. Values are pixels,
     * and implementations decide them.
     */
    int getFinalWidth();

    int getFinalHeight();
}
