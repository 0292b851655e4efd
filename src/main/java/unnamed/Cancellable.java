/*
 * Operation that can be cancelled and asked whether it has been cancelled.
 */
package unnamed;

public interface Cancellable {
	boolean isCancelled();

	void cancel();
}
