package unnamed;

/**
 * Told when a CancelSignal is cancelled.
 */
public interface OnCancelListener {
    void onCancel();
}
