package unnamed;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a certificate; null when none did.
 */
public interface CertificateIndex {
    X509Certificate findIssuer(X509Certificate certificate);
}
