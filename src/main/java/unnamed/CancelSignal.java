package unnamed;

public final class CancelSignal {
    public OnCancelListener onCancelListener;
    public boolean cancelInProgress;
    public boolean isCanceled = false;

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Blocks until no cancel is in progress. Interrupts are swallowed, so the wait
            // simply resumes.
            while (this.cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same listener again does nothing and notifies no one.
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            // Nothing is notified until the signal is cancelled, and a null listener never.
            if (!this.isCanceled || listener == null) {
                return;
            }
        }
        // the new listener is notified outside the lock
        listener.onCancel();
    }
}
