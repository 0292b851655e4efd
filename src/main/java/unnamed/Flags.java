package unnamed;

/**
 * Whether the second TLS provider is on hand: it is not shipped with the app.
 */
public final class Flags {
    public static final boolean supported = false;
}
