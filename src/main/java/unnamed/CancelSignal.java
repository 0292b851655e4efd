package unnamed;

public final class CancelSignal {
    public OnCancelListener onCancelListener;
    public boolean transitioning;
    public boolean isReady = false;

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Blocks until no transition is in progress. Interrupts are swallowed, so the wait
            // simply resumes.
            while (this.transitioning) {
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
            // Nothing is notified until the signal is ready, and a null listener never.
            if (!this.isReady || listener == null) {
                return;
            }
        }
        // the new listener is notified outside the lock
        listener.onCancel();
    }
}
