package unnamed;

import javax.net.ssl.SSLSocket;

/** Matches SSL sockets and creates adapters for them. */
public interface TlsSocketPolicy {

	/**
	 * True when selectSpec can create an adapter for this socket.
	 */
	boolean isSupported(SSLSocket sslSocket);

	/**
	 * Creates the adapter for an SSL socket.
	 *
	 * @param sslSocket the socket to adapt.
	 */
	TlsSocketAdapter selectSpec(SSLSocket sslSocket) throws NoSuchMethodException;
}
