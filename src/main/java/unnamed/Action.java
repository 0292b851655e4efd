package unnamed;

/**
 * A piece of work that gives back a result (KindProvider.UNIT when it has none).
 */
public interface Action {
    Object execute();
}
