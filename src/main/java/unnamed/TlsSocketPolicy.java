package unnamed;

import javax.net.ssl.SSLSocket;

/** Matches SSL sockets and creates adapters for them. */
public interface TlsSocketPolicy {

	/**
	 * True when create can make an adapter for this socket.
	 */
	boolean matchesSocket(SSLSocket sslSocket);

	/**
	 * Creates the adapter for an SSL socket.
	 *
	 * @param sslSocket the socket to adapt.
	 */
	TlsSocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
}
