/*
 * A ListView that records whether its list selection should be hidden; setting the flag changes
 * nothing else here.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list inside a ListPopup (AppCompat DropDownListView). */
public class PopupListView extends ListView {
    public boolean listSelectionHidden;

    public PopupListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
