package unnamed;

import android.view.View;

/**
 * ViewCompat's posting helpers.
 */
public final class ViewPostHelper {
    /** Runs action on the view's next animation frame after delay ms. */
    public static void postOnAnimationDelayed(View view, Runnable action, long delay) {
        view.postOnAnimationDelayed(action, delay);
    }
}
