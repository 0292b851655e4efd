/*
 * Matches SSLSockets only when Conscrypt is flagged supported and the socket is Conscrypt's own,
 * and gives each a new adapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketPolicy implements TlsSocketPolicy {

    public boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket);
    }

    public TlsSocketAdapter create(SSLSocket sslSocket) {
        return new ConscryptSocketAdapter();
    }
}
