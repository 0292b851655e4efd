/*
 * Re-queries the adapter's cursor whenever the observed content changes, including changes the app
 * makes itself, as long as the adapter allows automatic requery.
 */
package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorChangeObserver extends ContentObserver {
    public final CursorListAdapter adapter;

    public CursorChangeObserver(CursorListAdapter adapter) {
        // The Handler binds to the constructing thread's Looper, so onChange runs on that thread.
        super(new Handler());

        this.adapter = adapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (adapter.autoRequery) {
            Cursor cursor = adapter.cursor;
            if (cursor != null && !cursor.isClosed()) {
                // The requery result is stored so the adapter knows whether its data is still
                // usable.
                adapter.dataValid = cursor.requery();
            }
        }
    }
}
