package unnamed;

/** A base with no members of its own. */
public abstract class AbstractBase {
}
