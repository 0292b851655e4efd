package unnamed;

import android.view.View;

/** The view visibilities by attribute value: visible, invisible, gone. */
public final class ModeValues {
    public static final int[] TABLE = {View.VISIBLE, View.INVISIBLE, View.GONE};
}
