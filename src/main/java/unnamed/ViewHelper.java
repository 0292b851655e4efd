package unnamed;

import android.view.View;

/** View state helper: enables or disables a view once its animation has finished. */
public final class ViewHelper {
    public static void setViewState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
