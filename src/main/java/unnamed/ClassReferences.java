package unnamed;

/**
 * Kotlin's ClassReference (getOrCreateKotlinClass), giving back the Java class.
 */
public final class ClassReferences {
    public final Class javaClass;

    public ClassReferences(Class javaClass) {
        this.javaClass = javaClass;
    }

    public static ClassReferences get(Class javaClass) {
        return new ClassReferences(javaClass);
    }
}
