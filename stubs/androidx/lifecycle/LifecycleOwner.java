// Stands in for androidx.lifecycle.LifecycleOwner (AndroidX Lifecycle): something with a Lifecycle,
// such as a screen.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
