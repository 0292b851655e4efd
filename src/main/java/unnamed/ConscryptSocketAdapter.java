package unnamed;

/**
 * The TlsSocketAdapter for Conscrypt's sockets.
 */
public final class ConscryptSocketAdapter implements TlsSocketAdapter {
}
