/*
 * Stand-in for NavigationTabBar's scroll behaviour: hides the bar by sliding it down.
 */
package devlight.io.library.behavior;

import android.view.View;

public class NavigationTabBarBehavior {
    /** Whether the bar is hidden. */
    public boolean hidden;

    /** Slides the bar by offset pixels. */
    public final void animateOffset(View view, int offset, boolean animated, boolean forceHide) {
        if (animated) {
            view.animate().translationY(offset).setDuration(300L).start();
        } else {
            view.setTranslationY(offset);
        }
    }
}
