/*
 * Wraps a framework SQLiteStatement and passes each bind and execute call straight to it; bind
 * indexes are 1-based, as in SQLite.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Room's SupportSQLiteStatement over a framework SQLiteStatement.
 */
public final class SqliteStatement {
    public final SQLiteStatement delegate;

    public SqliteStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    /**
     * Returns the number of rows an UPDATE or DELETE changed.
     */
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long executeInsert() {
        return delegate.executeInsert();
    }
}
