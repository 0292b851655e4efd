package unnamed;

/**
 * Transforms a {@link ContentInfoCompat}.
 */
public interface Transformer {
    /**
     * Returns the content to use in place of the given one.
     */
    public ContentInfoCompat transform(ContentInfoCompat content);
}
