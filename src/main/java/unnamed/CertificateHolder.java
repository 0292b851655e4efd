package unnamed;

/**
 * Supplies a stored list: kind 2 of ObjectFactory (the Handshake's peer certificates). Once
 * ObjectFactory builds, PrefsHelper can construct ObjectFactory(2, list) and this class goes.
 */
public final class CertificateHolder implements ValueSupplier {
    public final int kind;
    public final Object source;

    public CertificateHolder(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object create() {
        return source;
    }
}
