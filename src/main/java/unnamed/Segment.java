package unnamed;

/**
 * A piece of a Buffer: data[pos, limit) are its unread bytes; next is the following piece.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    /** Unlinks this piece and returns the one after it (null when it was the last). */
    public Segment pop() {
        Segment result = next;
        next = null;
        return result;
    }
}
