package unnamed;

/**
 * The handler of the two types of a TypeBinding.
 */
public interface TypeHandler {
}
