package unnamed;

import android.view.View;

/**
 * View measurements.
 */
public final class ViewMetrics {
    public static float getElevation(View view) {
        return view.getElevation();
    }
}
