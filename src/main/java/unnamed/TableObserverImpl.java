/*
 * Forwards change notifications to an observer held through a weak reference, reusing its table
 * names, and unregisters itself from the tracker the first time a notification finds that observer
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Room's WeakObserver: holds its observer weakly and leaves the tracker once it is gone.
 */
public final class TableObserverImpl extends TableObserver {
    public final TableInvalidationTracker tracker;
    public final WeakReference delegate;

    public TableObserverImpl(TableInvalidationTracker tracker, TableObserver delegate) {
        super(delegate.tables);
        this.tracker = tracker;
        // Holding the observer weakly lets it be collected while it is still registered.
        this.delegate = new WeakReference(delegate);
    }

    @Override
    public void onChange(Set changedTables) {
        TableObserver observer = (TableObserver) delegate.get();
        if (observer == null) {
            tracker.removeObserver(this);
        } else {
            observer.onChange(changedTables);
        }
    }
}
