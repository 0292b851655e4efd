/*
 * A Task that handles a timeout for one of three kinds of target, chosen by kind. Kind 0 cancels a
 * DataStream and then pings its connection. Kind 1 cancels an HttpCall once. Any other kind closes
 * a Socket. checkTimeout and createTimeoutException turn an expired deadline, reported by exit(),
 * into a SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutTask extends Task {
    public final int kind;
    /**
     * The runtime type must match kind: DataStream for 0, HttpCall for 1, Socket otherwise; a
     * mismatch throws ClassCastException in run().
     */
    public final Object target;

    public TimeoutTask(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind)
        {
            case 0:
                ((DataStream) target).closeWith(StreamError.CANCEL);

                MuxConnection connection = ((DataStream) target).connection;

                // Reading and updating the ping counters under the connection's lock keeps two
                // timeouts from both sending a ping.
                synchronized (connection) {
                    long received = connection.pongsReceived;
                    long sent = connection.pingsSent;
                    // an earlier ping is still waiting for its pong
                    if (received < sent) {
                        return;
                    }
                    connection.pingsSent = sent + 1L;
                    // The pong must arrive within one second (1,000,000,000 nanoseconds) after
                    // this ping.
                    connection.pongDeadlineNanos = System.nanoTime() + 1000000000L;
                }

                WorkQueue queue = connection.queue;
                String name = Objects2.concat(connection.name, " ping");
                // The ping is queued with no delay under the connection's name plus " ping",
                // outside the lock.
                queue.schedule(new ConnectionTask(0, name, connection), 0L);
                return;
            case 1:
                HttpCall call = (HttpCall) target;

                // The flag makes repeated runs do nothing after the first cancel.
                if (!call.canceled) {
                    call.canceled = true;
                    Exchange exchangeToCancel = call.exchange;
                    if (exchangeToCancel != null) exchangeToCancel.codec.cancel();
                    PooledConnection connectionToCancel = call.connection;
                    if (connectionToCancel != null) {
                        Socket socket = connectionToCancel.rawSocket;
                        if (socket != null) {
                            // Closing the raw socket interrupts any blocking I/O on this call's
                            // connection, and it closes without throwing.
                            CertificateUtils.closeQuietly(socket);
                        }
                    }
                }
                break;
            default:
                Socket timedOutSocket = (Socket) target;

                try {
                    timedOutSocket.close();
                } catch (Exception e) {
                    SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + timedOutSocket, e);
                }
                catch (AssertionError error) {
                    // Only AssertionErrors that isIgnorableSocketError accepts are logged and
                    // swallowed; all others propagate to the caller.
                    if (!SocketErrors.isIgnorableSocketError(error)) throw error;
                    SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket " + timedOutSocket, error);
                }
                break;
        }
    }

    public void checkTimeout()  {
        try {
            // When exit() reports an expired deadline, a SocketTimeoutException is thrown, and the
            // catch below passes it on unchanged.
            if (exit()) {
                throw createTimeoutException(null);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw here only satisfies the compiler.
            throw rethrow(thrown);
        }

    }

    public IOException createTimeoutException(IOException cause) {
        SocketTimeoutException exception = new SocketTimeoutException("timeout");
        // Chaining the cause keeps the underlying I/O failure in the stack trace, while the
        // message is always "timeout".
        if (cause != null) {
            exception.initCause(cause);
        }

        return exception;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, escape from
     * checkTimeout without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
