// Stands in for androidx.lifecycle.LiveData (AndroidX Lifecycle) under its obfuscated name `b`, through
// which the first commit's code reads LiveData's "no value" marker: b.k (NOT_SET). The class itself is
// LiveData.java.
package androidx.lifecycle;

public final class b {
    /** k: the marker LiveData holds while it has no (pending) value (NOT_SET). */
    public static final Object k = new Object();

    private b() {
    }
}
