package unnamed;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

public abstract class SpinnerThemeUtil {
    /**
     * Sets the theme only when ObjectHelper.isEqual reports it differs from the current one.
     */
    public static void applyDropDownTheme(ThemedSpinnerAdapter adapter, Resources.Theme theme) {
        if (ObjectHelper.isEqual(adapter.getDropDownViewTheme(), theme)) {
            return;
        }
        adapter.setDropDownViewTheme(theme);
    }
}
