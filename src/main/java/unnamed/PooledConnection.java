package unnamed;

import java.net.Socket;

/**
 * A connection kept for reuse; rawSocket is its socket (null while none is open).
 */
public final class PooledConnection {
    public Socket rawSocket;
}
