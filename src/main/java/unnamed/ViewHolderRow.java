package unnamed;

import android.view.View;

/**
 * A bar whose visibility is animated.
 */
public final class ViewHolderRow {
    public View view;
}
