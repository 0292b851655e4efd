package unnamed;

/**
 * OkHttp's CertificateChainCleaner, held by CertificatePinner.
 */
public abstract class CertificateChainCleaner {
}
