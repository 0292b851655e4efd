package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's RoomTrackingLiveData: the result of computeFunction, computed again on the query executor
 * whenever one of its tables changes while it is observed.
 */
public final class QueryLiveData extends LiveData {
    public final RoomDatabase database;
    public final Callable computeFunction;
    public final MainThreadTableObserver observer;
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean registeredObserver = new AtomicBoolean(false);
    public final LiveDataRunnable refreshRunnable = new LiveDataRunnable(this, 0);
    public final LiveDataRunnable invalidationRunnable = new LiveDataRunnable(this, 1);

    public QueryLiveData(RoomDatabase database, String[] tables, Callable computeFunction) {
        this.database = database;
        this.computeFunction = computeFunction;
        this.observer = new MainThreadTableObserver(tables, this);
    }

    @Override
    protected void onActive() {
        database.getQueryExecutor().execute(refreshRunnable);
    }
}
