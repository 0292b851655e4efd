package unnamed;

/**
 * Whether the SQL date kinds (java.sql.Date and Timestamp) get readers of their own: they do not,
 * as nothing the app reads holds them.
 */
public final class FeatureFlags {
    public static final boolean enabled = false;
    public static final TypeRegistry firstType = null;
    public static final TypeRegistry secondType = null;
}
