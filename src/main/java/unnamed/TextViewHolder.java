/*
 * Mutable holder for a single TextView reference, which starts out null.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
