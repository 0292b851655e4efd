package unnamed;

/**
 * A TLS cipher suite, named as JSSE names it.
 */
public final class CipherSuite {
    /** The lookup by name (the companion object). */
    public static final Lookup Companion = new Lookup();

    public final String javaName;

    private CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }

    public static final class Lookup {
        /** The cipher suite with this JSSE name. */
        public CipherSuite forJavaName(String javaName) {
            return new CipherSuite(javaName);
        }
    }
}
