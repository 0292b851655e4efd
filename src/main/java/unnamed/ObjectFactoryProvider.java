package unnamed;

/**
 * The factory of a ClassFactoryPair's class.
 */
public interface ObjectFactoryProvider {
}
