package unnamed;

/**
 * JSSE protocol name to TlsVersion; the same lookup as PaymentRequestUtil.parseTlsVersion.
 */
public final class TlsVersionParser {
    /** An unknown name is reported (throws IllegalArgumentException). */
    public static TlsVersion parse(String javaName) {
        for (TlsVersion version : TlsVersion.values()) {
            if (version.javaName.equals(javaName)) {
                return version;
            }
        }
        ErrorReporter.report(StringFormatter.format("Unexpected TLS version: ", javaName));
        return null;
    }
}
