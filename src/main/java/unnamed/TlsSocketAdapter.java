package unnamed;

/**
 * Handles the TLS settings of the sockets of one TLS provider (see TlsSocketPolicy).
 */
public interface TlsSocketAdapter {
}
