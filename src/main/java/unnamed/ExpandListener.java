package unnamed;

import android.view.MenuItem;

/**
 * Closing the message search shows the whole list again.
 */
public final class ExpandListener implements MenuItem.OnActionExpandListener {
    public final MessageFragment fragment;

    public ExpandListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.search("");
        return true;
    }
}
