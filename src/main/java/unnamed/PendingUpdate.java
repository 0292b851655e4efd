package unnamed;

/**
 * An insert or removal held back by DiffResult until its move partner is reached: the item's
 * position in its own list and where it is in the list as updated so far.
 */
public final class PendingUpdate {
    public int position;
    public int currentPos;
    public boolean removal;

    public PendingUpdate(int position, int currentPos, boolean removal) {
        this.position = position;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
