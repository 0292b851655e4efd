package unnamed;

/**
 * Mutable holder for three ints, all zero until set.
 */
public final class IntTriple {
    /**
     * The first of the three elements of this IntTriple.
     */
    public int first;

    /**
     * The second of the three elements of this IntTriple.
     */
    public int second;

    /**
     * The third of the three elements of this IntTriple.
     */
    public int third;
}
