/*
 * Callback pair reporting completion, or failure with its Throwable cause.
 */
package unnamed;

public interface FailureListener {
    public void onComplete();

    public void onFailure(Throwable t);
}
