package unnamed;

/**
 * A shape drawable's state: its elevation overlay settings and the summed elevation of the
 * view's parents.
 */
public class ComponentParams {
    public ScrollSettings scrollSettings;
    public float offset;
}
