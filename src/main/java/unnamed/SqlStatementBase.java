package unnamed;

/**
 * Room's EntityDeletionOrUpdateAdapter: binds an entity to the shared statement and runs it.
 */
public abstract class SqlStatementBase extends SharedStatement {
    public SqlStatementBase(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqliteStatement statement, Object entity);

    /** Returns the number of rows changed. */
    public final int handle(Object entity) {
        SqliteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
