package unnamed;

/**
 * Supplies a stored list (the Handshake's peer certificates), as kind 2 of ObjectFactory does.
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
