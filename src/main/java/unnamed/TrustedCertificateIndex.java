/*
 * Indexes certificates by subject name. For a given certificate, it finds the indexed certificate
 * whose public key verifies that certificate's signature. Equality and hash code follow the index
 * map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedCertificateIndex implements CertificateIndex {
    public final LinkedHashMap principalsToCerts = new LinkedHashMap();

    public TrustedCertificateIndex(X509Certificate... certificates) {
        int length = certificates.length;
        int i = 0;
        while (i < length) {
            X509Certificate certificate = certificates[i];
            i++;
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            // getClass() throws NullPointerException for a null subject before the subject is used
            // as a key.
            subjectX500Principal.getClass();
            // Certificates that share a subject go into one insertion-ordered set, so a duplicate
            // certificate is stored once.
            Set set = (Set) this.principalsToCerts.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                this.principalsToCerts.put(subjectX500Principal, set);
            }
            set.add(certificate);
        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        X509Certificate issuer;
        certificate.getClass();
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        issuer = null;
        // The candidates are the certificates whose subject equals this certificate's issuer,
        // tried in insertion order. A failed verify skips to the next candidate, and null means
        // none verified.
        Set<X509Certificate> set = (Set) this.principalsToCerts.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            try {
                certificate.verify(candidate.getPublicKey());
                issuer = candidate;
                break;
            } catch (Exception ignored) {
            }
        }
        return issuer;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof TrustedCertificateIndex) && Objects2.equal(((TrustedCertificateIndex) other).principalsToCerts, this.principalsToCerts));
    }

    @Override
    public final int hashCode() {
        return this.principalsToCerts.hashCode();
    }
}
