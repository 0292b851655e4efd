package unnamed;

/**
 * A shape drawable's state: its elevation overlay settings and the summed elevation of the
 * view's parents.
 */
public class ComponentParams {
    public ElevationOverlayProvider elevationOverlayProvider;
    public float parentAbsoluteElevation;
}
