package unnamed;

/**
 * The TlsSocketAdapter of the second TLS provider (see Flags).
 */
public final class PlatformSocketAdapter implements TlsSocketAdapter {
}
