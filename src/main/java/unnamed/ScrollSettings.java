package unnamed;

/**
 * Whether a shape's elevation overlay is on.
 */
public class ScrollSettings {
    public boolean enabled;
}
