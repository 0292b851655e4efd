package unnamed;

/**
 * A one-argument function (Kotlin Function1), e.g. the element transform of a join.
 */
public interface ValueFormatter {
    Object format(Object value);
}
