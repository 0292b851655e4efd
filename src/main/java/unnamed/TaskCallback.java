/*
 * Receives a task's result object on success or its Exception on failure.
 */
package unnamed;

public interface TaskCallback {
    public void onSuccess(Object result);

    public void onFailure(Exception exception);
}
