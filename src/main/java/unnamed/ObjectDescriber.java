package unnamed;

/** Turns an element into its text (Kotlin's joinToString transform). */
public interface ObjectDescriber {
    Object describe(Object element);
}
