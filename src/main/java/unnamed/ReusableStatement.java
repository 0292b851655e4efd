/*
 * Abstract base with two roles: it lends out one shared, lazily compiled SQL statement, and it
 * declares index- and key-based accessors that subclasses implement. Callers acquire a statement
 * off the main thread and hand it back to release, which frees the shared one for the next caller.
 * A caller that arrives while it is out gets a newly compiled statement instead.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ReusableStatement {
    public abstract Map getColumnMap();

    public abstract String getSql();

    public abstract void reset();

    /**
     * Two sets are equal when they are the same reference, or when the other object is a Set of
     * the same size that contains every element; e.g. {1,2} against {2,1} gives sizes 2 and
     * containsAll true. If containsAll throws on a null or an incompatible element, the result
     * counts as unequal.
     */
    public static boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        } else {
            if (object instanceof Set) {
                Set other = (Set) object;

                try {
                    return set.size() == other.size() && set.containsAll(other);
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public Object stmt;
    public Object db;
    public Object inUse;


    /**
     * Calling getClass rejects a null database with a NullPointerException. The no-argument
     * constructor leaves db, stmt and inUse null, so acquire and release need this constructor.
     */
    public ReusableStatement(RoomDatabase database) {
        database.getClass();
        this.db = database;
        this.inUse = new AtomicBoolean(false);
        // The shared statement is compiled lazily on first use.
        LazyHolder lazyHolder = new LazyHolder(new ObjectFactory(5, this));
        this.stmt = lazyHolder;
    }

    public ReusableStatement() {}


    /**
     * Follows the toArray(T[]) convention: with count 3, a length-2 array is replaced by a new
     * length-3 array of the same component type. A length-5 array is filled at 0..2, gets null at
     * index 3 and keeps whatever is at index 4.
     */
    public Object[] fillArray(Object[] array, int offset) {
        int size = this.count();
        Object[] result = array;
        if (array.length < size) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for (int index = 0; index < size; ++index) {
            Object value = this.valueAt(index, offset);
            result[index] = value;
        }

        if (result.length > size) {
            result[size] = null;
        }

        return result;
    }


    /**
     * The main-thread check runs before any statement is handed out, whether shared or newly
     * compiled.
     */
    public SqliteStatement acquire() {
        RoomDatabase database = (RoomDatabase) db;
        database.assertNotMainThread();
        SqliteStatement statement;
        // Hand out the shared statement unless it is already in use.
        if (((AtomicBoolean) this.inUse).compareAndSet(false, true)) {
            statement = (SqliteStatement) ((LazyHolder) stmt).getValue();
        } else {
            statement = database.compileStatement(getSql());
        }

        return statement;
    }


    public void release(SqliteStatement statement) {
        statement.getClass();
        // Only the shared statement resets the in-use flag; any other statement leaves the flag
        // unchanged.
        if (statement == (SqliteStatement) ((LazyHolder) this.stmt).getValue()) {
            ((AtomicBoolean) this.inUse).set(false);
        }

    }

    public abstract void removeAt(int index);

    public abstract void put(Object key, Object value);

    public abstract int find(Object value);

    public abstract int count();

    public abstract int indexOf(Object key);

    public abstract Object valueAt(int index, int offset);

    public abstract Object setAt(int index, Object value);
}
