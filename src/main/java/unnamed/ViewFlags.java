/*
 * Reports active only when enabled and at least one of pending or flagged is set.
 */
package unnamed;

public final class ViewFlags {
    public boolean enabled;
    public boolean pending;
    public boolean flagged;

    public final boolean isActive() {
        return (this.flagged || this.pending) && this.enabled;
    }
}
