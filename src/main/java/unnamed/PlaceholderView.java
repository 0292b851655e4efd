/*
 * Declares an empty final subclass of PlaceholderBase that adds no members.
 */
package unnamed;

public final class PlaceholderView extends PlaceholderBase {
}
