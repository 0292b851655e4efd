package unnamed;

/**
 * Transforms a [Rule].
 */
public interface Transformer {
    /**
     * Returns the rule to use in place of the given one.
     */
    public Rule transform(Rule rule);
}
