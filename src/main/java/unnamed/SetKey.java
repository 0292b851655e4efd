package unnamed;

/**
 * OkHttp's CertificateChainCleaner, held as a filter by SetWithKey.
 */
public abstract class SetKey {
}
