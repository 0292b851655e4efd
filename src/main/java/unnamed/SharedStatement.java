/*
 * Lets a subclass act as a statement by supplying only its SQL through createQuery. getSql
 * forwards to it on each call. Every map-style member of ReusableStatement throws
 * UnsupportedOperationException, so this object must be used only through its statement side.
 */
package unnamed;

import java.util.Map;

/**
 * Room's SharedSQLiteStatement: the statement half of ReusableStatement, whose SQL is createQuery.
 * The map half does not apply to a statement.
 */
public abstract class SharedStatement extends ReusableStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Called on every getSql call; nothing here caches the returned SQL.
     */
    public abstract String createQuery();

    @Override
    public final String getSql() {
        return createQuery();
    }

    @Override
    public final Map getColumnMap() {
        // Every map member from here down fails the same way, so any caller that uses one fails at
        // once.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void removeAt(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int find(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int count() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int indexOf(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object valueAt(int index, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object setAt(int index, Object value) {
        throw new UnsupportedOperationException();
    }
}
