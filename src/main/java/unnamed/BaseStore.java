package unnamed;

/**
 * The base of OrderedStore.
 */
public abstract class BaseStore {
}
