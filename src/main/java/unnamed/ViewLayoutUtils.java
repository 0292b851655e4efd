/*
 * Tells whether a view lays out right to left, judged by its resolved layout direction.
 */
package unnamed;

import android.view.View;

/** Layout direction of views. */
public final class ViewLayoutUtils {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
