package unnamed;

/**
 * Where drained Segments go. They are not reused: the garbage collector takes them.
 */
public final class SegmentPool {
    public static void recycle(Segment segment) {
    }
}
