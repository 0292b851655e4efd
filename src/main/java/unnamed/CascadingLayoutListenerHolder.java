package unnamed;

/**
 * The same for the cascading menu popup.
 */
public final class CascadingLayoutListenerHolder extends LayoutListenerHolder {
}
