package unnamed;

/**
 * The TlsSocketAdapter of the second TLS provider, which is not shipped with the app.
 */
public final class PlatformSocketAdapter implements TlsSocketAdapter {
}
