package unnamed;

import android.view.View;

/** ViewCompat.getLayoutDirection. */
public final class ViewDirection {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
