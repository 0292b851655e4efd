package unnamed;

/**
 * Kotlin's mapCapacity: the hash table capacity that holds expectedSize entries without growing.
 */
public final class CollectionSizes {
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
