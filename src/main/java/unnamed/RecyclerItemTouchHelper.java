package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/** The rules list's ItemTouchHelper: drags rows as its callback says. */
public final class RecyclerItemTouchHelper extends ItemTouchHelper {
    public RecyclerItemTouchHelper(Callback callback) {
        super(callback);
    }
}
