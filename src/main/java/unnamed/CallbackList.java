package unnamed;

import java.util.ArrayList;

/**
 * The back-press callbacks in the order they were added; the last enabled one gets the press.
 */
public final class CallbackList extends ArrayList<CallbackEntry> {
    public final int getSize() {
        return size();
    }
}
