package unnamed;

import android.view.View;

/** The view visibilities by attribute value: visible, invisible, gone. */
public final class ModeValues {
    public static final int[] VISIBILITY_FLAGS = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
