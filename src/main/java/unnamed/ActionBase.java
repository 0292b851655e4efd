package unnamed;

/**
 * The common base of the Action implementations.
 */
public abstract class ActionBase {
}
