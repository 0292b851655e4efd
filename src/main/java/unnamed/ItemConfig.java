package unnamed;

import android.text.Spannable;

/** How a spinner entry is shown as text (nice-spinner SpinnerTextFormatter). */
public interface ItemConfig {
    Spannable format(Object item);
}
