package unnamed;

/**
 * Bytes in memory as a list of Segments from head; size is their total count.
 */
public final class Buffer {
    public long size;
    public Segment head;
}
