package unnamed;

/**
 * Whether the SQL date kinds (java.sql.Date and Timestamp) get readers of their own: they do not,
 * as nothing the app reads holds them.
 */
public final class SqlTypesSupport {
    public static final boolean supportsSqlTypes = false;
    public static final DateType dateType = null;
    public static final DateType timestampType = null;
}
