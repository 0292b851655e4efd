package unnamed;

/** A barrier's settings in the constraint solver (solver Barrier): its margin and whether gone widgets count. */
public final class Barrier {
    public boolean allowsGoneWidget = true;
    public int margin;
}
