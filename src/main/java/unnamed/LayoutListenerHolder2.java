package unnamed;

/**
 * The same for the cascading menu popup.
 */
public final class LayoutListenerHolder2 extends LayoutListenerHolder {
}
