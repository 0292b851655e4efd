package unnamed;

/**
 * Appends elements to a builder with separator, prefix and postfix (Kotlin joinTo). There is no
 * element limit, so truncated is never written.
 */
public final class CollectionJoiner {
    public static StringBuilder joinTo(Iterable<?> elements, StringBuilder sb, CharSequence separator,
                                       CharSequence prefix, CharSequence postfix, CharSequence truncated,
                                       ValueFormatter transform) {
        sb.append(prefix);
        int count = 0;
        for (Object element : elements) {
            if (++count > 1) {
                sb.append(separator);
            }
            sb.append(transform != null ? transform.format(element) : element);
        }
        sb.append(postfix);
        return sb;
    }
}
