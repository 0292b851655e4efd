// Stands in for androidx.lifecycle.LifecycleObserver (AndroidX Lifecycle). In this stand-in an
// observer is told each new state of the Lifecycle it is added to.
package androidx.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.State state);
}
