package unnamed;

/** Hash-code steps (Glide's Util.hashCode): the accumulator times 31 plus the value. */
public final class CollectionUtil {
    public static int hashInt(int value, int accumulator) {
        return accumulator * 31 + value;
    }

    public static int hashObject(int accumulator, Object object) {
        return hashInt(object == null ? 0 : object.hashCode(), accumulator);
    }
}
