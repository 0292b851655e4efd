package unnamed;

/**
 * A run of items that are the same in both lists of a diff (DiffUtil's Snake): size items from x
 * in the old list and y in the new one.
 */
public final class DiagonalRun {
    public int x;
    public int y;
    public int size;
    public boolean removal;
    public boolean reverse;
}
