package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketAdapterFactory implements TlsSocketPolicy {

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // This policy always reports the socket as unsupported.
        return false;
    }

    @Override
    public TlsSocketAdapter create(SSLSocket sslSocket) {
        // Returns a new adapter on every call and ignores the socket.
        return new PlatformSocketAdapter();
    }
}
