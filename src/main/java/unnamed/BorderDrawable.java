package unnamed;

import android.graphics.drawable.Drawable;

/**
 * circular-progress-button's CircularAnimatedDrawable as far as it is used: a drawable drawn with
 * a stroke of strokeWidth inside its bounds.
 */
public abstract class BorderDrawable extends Drawable {
    public float strokeWidth;
}
