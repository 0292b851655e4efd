// Stands in for androidx.lifecycle.LiveData (AndroidX Lifecycle): a value that tells its observers of
// each change while their owners are started, and drops them when the owner is destroyed.
// Room's live data (unnamed.LiveDataRunnable) reads some of its fields (mDataLock, mPendingData, mActiveCount, mPostValueRunnable).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class LiveData<T> {
    /** The marker held while there is no (pending) value. */
    public static final Object NOT_SET = new Object();
    /** The lock guarding mPendingData. */
    public final Object mDataLock = new Object();
    /** The value posted from another thread and not yet set, NOT_SET when none. */
    public volatile Object mPendingData = NOT_SET;
    /** How many observers are active. */
    public int mActiveCount;
    /** The main-thread runnable that sets the value in mPendingData. */
    @SuppressWarnings("unchecked")
    public final Runnable mPostValueRunnable = () -> {
        Object value;
        synchronized (mDataLock) {
            value = mPendingData;
            mPendingData = NOT_SET;
        }
        setValue((T) value);
    };

    private volatile Object data = NOT_SET;
    private int version;
    private final LinkedHashMap<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();

    /** Tells observer each value while owner is at least started; it is removed when owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer))
            return;
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.put(observer, wrapper);
        lifecycle.addObserver(wrapper);
        wrapper.setActive(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
            wrapper.setActive(false);
        }
    }

    /** Sets the value from any thread; the observers hear it on the main thread. */
    protected void postValue(T value) {
        boolean post;
        synchronized (mDataLock) {
            post = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (post)
            new Handler(Looper.getMainLooper()).post(mPostValueRunnable);
    }

    /** Sets the value on the main thread and tells the active observers. */
    protected void setValue(T value) {
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values()))
            wrapper.dispatch();
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    /** Called when the first observer becomes active. */
    protected void onActive() {
    }

    /** Called when the last active observer stops being active. */
    protected void onInactive() {
    }

    private final class ObserverWrapper implements LifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED)
                removeObserver(observer);
            else
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean active) {
            if (this.active == active)
                return;
            this.active = active;
            mActiveCount += active ? 1 : -1;
            if (active && mActiveCount == 1)
                onActive();
            else if (!active && mActiveCount == 0)
                onInactive();
            if (active)
                dispatch();
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            if (!active || lastVersion >= version || data == NOT_SET)
                return;
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
