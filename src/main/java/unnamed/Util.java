package unnamed;

/**
 * Range checks for byte operations.
 */
public final class Util {
    /** Throws unless [offset, offset + byteCount) lies within size bytes. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
