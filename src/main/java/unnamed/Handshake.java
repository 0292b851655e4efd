package unnamed;

import java.security.cert.Certificate;
import java.util.List;

/**
 * What a TLS handshake settled: version, cipher suite, local certificates and a supplier of the
 * peer's certificates.
 */
public final class Handshake {
    public final TlsVersion tlsVersion;
    public final CipherSuite cipherSuite;
    public final List<Certificate> localCertificates;
    public final ValueSupplier peerCertificates;

    public Handshake(TlsVersion tlsVersion, CipherSuite cipherSuite, List<Certificate> localCertificates, ValueSupplier peerCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.localCertificates = localCertificates;
        this.peerCertificates = peerCertificates;
    }
}
