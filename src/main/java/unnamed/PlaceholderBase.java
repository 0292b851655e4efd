package unnamed;

/**
 * The base of PlaceholderView.
 */
public abstract class PlaceholderBase {
}
