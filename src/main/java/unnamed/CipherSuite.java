package unnamed;

/**
 * A TLS cipher suite, named as JSSE names it.
 */
public final class CipherSuite {
    /** The lookup by name (the companion object). */
    public static final Lookup b = new Lookup();

    public final String javaName;

    private CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }

    public static final class Lookup {
        /** forJavaName: the cipher suite with this JSSE name. */
        public CipherSuite g(String javaName) {
            return new CipherSuite(javaName);
        }
    }
}
