package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A shape drawable with its state (params); refresh() redraws it after the state changed.
 */
public class ComponentState extends GradientDrawable {
    public final ComponentParams params = new ComponentParams();

    public void refresh() {
        invalidateSelf();
    }
}
