// Stands in for androidx.lifecycle.Observer (AndroidX Lifecycle): told the new value of a LiveData.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
