/*
 * Runs one of two jobs for a database-backed LiveData. Operation 0 refreshes: the first run
 * registers the table observer with the invalidation tracker, then values are recomputed while
 * `invalid` is set and posted to the main thread. Any other operation invalidates: it sets
 * `invalid` and, with active observers, queues the refresh on the query executor. The atomic flags
 * `registeredObserver`, `computing` and `invalid` keep concurrent refreshes and invalidations from
 * losing an update or computing twice at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class LiveDataRunnable implements Runnable {
    public final int operation;
    public final QueryLiveData owner;

    public LiveDataRunnable(QueryLiveData owner, int operation) {
        this.operation = operation;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.operation) {
            case 0:
                QueryLiveData liveData = this.owner;
                // register the table observer once
                if (liveData.registeredObserver.compareAndSet(false, true)) {
                    TableInvalidationTracker invalidationTracker = liveData.database.getInvalidationTracker();
                    MainThreadTableObserver observer = liveData.observer;
                    TableObserver tableObserver = new TableObserverImpl(invalidationTracker, observer);
                    // View names resolve to their underlying tables. Each name is then looked up
                    // in lower case using the US locale.
                    String[] tableNames = invalidationTracker.resolveViews(tableObserver.tables);
                    ArrayList ids = new ArrayList(tableNames.length);
                    for (String name : tableNames) {
                        Integer tableId = (Integer) invalidationTracker.tableIdLookup.get(name.toLowerCase(Locale.US));
                        if (tableId != null) {
                            ids.add(tableId);
                        } else {
                            // An unknown table reports an error and returns before any value is
                            // computed. registeredObserver is already true at this point, so later
                            // refreshes skip registration.
                            ErrorReporter.report("There is no table with name ".concat(name));
                            return;
                        }
                    }
                    // Unboxes the collected ids into an int array in the same order.
                    int size = ids.size();
                    int[] tableIds = new int[size];
                    int count = ids.size();
                    int i = 0;
                    int next = 0;
                    while (next < count) {
                        Object id = ids.get(next);
                        next++;
                        tableIds[i] = ((Number) id).intValue();
                        i++;
                    }
                    ObserverEntry wrapper = new ObserverEntry(tableObserver, tableIds, tableNames);
                    ObserverEntry currentObserver;
                    // This acts as put-if-absent under the map's lock. An existing entry for the
                    // same observer keeps its value, which is returned. Otherwise a new entry is
                    // appended at the end, and it also becomes the start when the map was empty.
                    synchronized (invalidationTracker.observerMap) {
                        LinkedObserverMap observerMap = invalidationTracker.observerMap;
                        LinkedEntry existingEntry = observerMap.getEntry(tableObserver);
                        Object existing;
                        if (existingEntry != null) {
                            existing = existingEntry.value;
                        } else {
                            LinkedEntry linkedEntry = new LinkedEntry(tableObserver, wrapper);
                            observerMap.size++;
                            LinkedEntry lastEntry = observerMap.end;
                            if (lastEntry == null) {
                                observerMap.start = linkedEntry;
                                observerMap.end = linkedEntry;
                            } else {
                                lastEntry.next = linkedEntry;
                                linkedEntry.prev = lastEntry;
                                observerMap.end = linkedEntry;
                            }
                            existing = null;
                        }
                        currentObserver = (ObserverEntry) existing;
                    }
                    // Only a newly added observer raises the per-table counts.
                    if (currentObserver == null) {
                        ObserverCounter observerCounter = invalidationTracker.observedTableTracker;
                        int[] copyOf = Arrays.copyOf(tableIds, size);
                        boolean needSync;
                        synchronized (observerCounter) {
                            needSync = false;
                            for (int tableId : copyOf) {
                                // A count rising from 0 marks the tables for trigger sync. For
                                // example, with counts 0 and 2 for ids 0 and 1, table 0 becomes 1
                                // and sets needsSync, while table 1 becomes 3 without setting it.
                                if (observerCounter.counts[tableId]++ == 0L) {
                                    observerCounter.needsSync = true;
                                    needSync = true;
                                }
                            }
                        }
                        if (needSync) {
                            RoomDatabase roomDatabase = invalidationTracker.database;
                            // Triggers are synced only when the database is open. Otherwise
                            // needsSync stays set.
                            if (roomDatabase.isOpenInternal()) {
                                invalidationTracker.syncTriggers(roomDatabase.getOpenHelper().openWritableDatabase());
                            }
                        }
                    }
                }
                boolean computed;
                do {
                    // Only one thread computes at a time. A thread that loses this race leaves the
                    // loop, because computed is false.
                    if (liveData.computing.compareAndSet(false, true)) {
                        try {
                            computed = false;
                            Object value = null;
                            // invalid is cleared before each computation. An invalidation that
                            // arrives during a computation therefore causes another pass, and only
                            // the last value is kept.
                            while (liveData.invalid.compareAndSet(true, false)) {
                                try {
                                    value = liveData.computeFunction.call();
                                    computed = true;
                                } catch (Exception e) {
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            if (computed) {
                                boolean postTask;
                                synchronized (liveData.mDataLock) {
                                    // A post is queued only when no pending value was waiting.
                                    // Otherwise the post already queued delivers the newer value.
                                    postTask = liveData.mPendingData == androidx.lifecycle.LiveData.NOT_SET;
                                    liveData.mPendingData = value;
                                }
                                if (postTask) {
                                    MainHandler.getInstance().postToMain(liveData.mPostValueRunnable);
                                }
                            }
                        } finally {
                            liveData.computing.set(false);
                        }
                    } else {
                        computed = false;
                    }
                } while (computed && liveData.invalid.get());
                return;
            default:
                // A refresh is queued only when this call flips invalid from false to true and mActiveCount
                // is above zero. Further invalidations before the refresh are absorbed.
                boolean active = this.owner.mActiveCount > 0;
                if (this.owner.invalid.compareAndSet(false, true) && active) {
                    this.owner.database.getQueryExecutor().execute(this.owner.refreshRunnable);
                    return;
                }
                return;
        }
    }
}
