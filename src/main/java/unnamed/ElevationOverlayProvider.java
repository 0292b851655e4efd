package unnamed;

/**
 * Whether a shape's elevation overlay is on.
 */
public class ElevationOverlayProvider {
    public boolean enabled;
}
