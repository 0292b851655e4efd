/*
 * Writes bytes from a segmented Buffer in one of two modes set by the constructor. Kind 1 copies
 * segment by segment into an OutputStream, checks the timeout before each copy and recycles
 * emptied segments. Kind 0 wraps another OutputStreamSink and brackets each write, flush and close
 * with the timeout's enter and exit, so that finishing past the deadline raises a timeout
 * exception. Checked exceptions from either mode leave through sneakyThrow, so callers see them
 * without a throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements ByteSink {
    public final int kind;

    public final Object target;
    public final TimeoutTask timeout;

    public OutputStreamSink(OutputStream out, TimeoutTask timeout) {
        this.kind = 1;
        this.target = out;
        this.timeout = timeout;
    }

    @Override
    public void write(long byteCount, Buffer source) {
        try {
            switch (kind) {
                case 0: {
                    Util.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        Segment head = source.head;

                        // Write at most 64 KiB per timed call.
                        long toWrite = 0L;
                        // Whole segments are added until the total reaches 65536 or covers
                        // byteCount, so one call can pass 65536 and still include the last
                        // segment. Example with 8192-byte segments and 100000 to write: the first
                        // pass writes 65536, and the second pass stops at 40960 and is capped to
                        // the remaining 34464.
                        while (toWrite < 65536L) {
                            toWrite += head.limit - head.pos;
                            if (toWrite < byteCount) {
                                head = head.next;
                            } else {
                                toWrite = byteCount;
                                break;
                            }
                        }

                        OutputStreamSink sink = (OutputStreamSink) target;
                        timeout.enter();
                        try {
                            sink.write(toWrite, source);
                        } catch (Throwable e) {
                            // An I/O failure after the deadline is reported as a timeout.
                            if (e instanceof IOException) {
                                e = timeout.exit() ? timeout.createTimeoutException((IOException) e) : e;
                            }
                            timeout.exit();
                            throw e;
                        }
                        // A write that returns normally but after the deadline still fails with a
                        // timeout exception.
                        if (timeout.exit()) {
                            throw timeout.createTimeoutException(null);
                        }

                        byteCount -= toWrite;
                    }
                }
                break;
                default:
                    Util.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        this.timeout.throwIfReached();
                        Segment head = source.head;
                        // At most one segment is copied per pass. Example: with 10000 bytes left
                        // and 8192 in the head segment, 8192 are copied.
                        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                        ((OutputStream) target).write(head.data, head.pos, toCopy);

                        // The head segment's position and the buffer's size are advanced by
                        // exactly the bytes written, so the buffer stays consistent even if a
                        // later pass fails.
                        head.pos += toCopy;
                        byteCount -= toCopy;
                        source.size -= toCopy;

                        // A fully drained head segment is unlinked, the result of pop becomes the
                        // new head, and the old segment goes back to the pool.
                        if (head.pos == head.limit) {
                            source.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            switch (kind) {
                case 0: {
                    OutputStreamSink sink = (OutputStreamSink) target;
                    timeout.enter();
                    try {
                        sink.flush();
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            e = timeout.exit() ? timeout.createTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw e;
                    }
                    // As with write, a flush that returns after the deadline still fails with a
                    // timeout exception.
                    if (timeout.exit()) {
                        throw timeout.createTimeoutException(null);
                    }
                }
                break;
                default:
                    ((OutputStream) target).flush();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        try {
            switch (kind) {
                case 0: {
                    OutputStreamSink sink = (OutputStreamSink) target;
                    timeout.enter();
                    try {
                        sink.close();
                    } catch (Throwable e) {
                        if (e instanceof IOException) {
                            e = timeout.exit() ? timeout.createTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw e;
                    }
                    // As with write, a close that returns after the deadline still fails with a
                    // timeout exception.
                    if (timeout.exit()) {
                        throw timeout.createTimeoutException(null);
                    }
                }
                break;
                default:
                    ((OutputStream) target).close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        switch (kind) {
            case 0: return this.timeout;
            default: return this.timeout;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: return "AsyncTimeout.sink(" + this.target + ")";
            default: return "sink(" + this.target + ")";
        }
    }

    /**
     * Wrapping mode: every call is delegated to sink, timed by timeout.
     */
    public OutputStreamSink(TimeoutTask timeout, OutputStreamSink sink) {
        this.kind = 0;
        this.timeout = timeout;
        this.target = sink;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
