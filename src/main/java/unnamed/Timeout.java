package unnamed;

import java.io.InterruptedIOException;

/**
 * How long an I/O operation may take. No deadline is set on any, so only an interrupt of the
 * waiting thread ends one early.
 */
public class Timeout {
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
    }
}
