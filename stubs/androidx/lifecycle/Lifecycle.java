// Stands in for androidx.lifecycle.Lifecycle together with LifecycleRegistry (AndroidX Lifecycle):
// the state of a LifecycleOwner, which the owner moves with setCurrentState, telling its observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private final LifecycleOwner owner;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public State getCurrentState() {
        return state;
    }

    /**
     * The state jumps straight to the target, and observers hear only that state, unlike
     * LifecycleRegistry, which steps observers through each state between.
     */
    public void setCurrentState(State state) {
        if (this.state == state)
            return;
        this.state = state;
        for (LifecycleObserver observer : new ArrayList<>(observers))
            observer.onStateChanged(owner, state);
    }

    public void addObserver(LifecycleObserver observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }
}
