/*
 * Writes rule conditions through Room adapters: each write checks that no suspending transaction
 * is running, begins a transaction, runs its adapter and marks success, and always ends the
 * transaction in finally, so an adapter that throws leaves the write rolled back.
 */
package unnamed;

/**
 * The DAO of rule conditions; DaoImpl.getAllRules reads them with their rules. Writes run in
 * their own transaction.
 */
public final class ConditionDaoImpl implements ConditionDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final EntityUpdateDeleteAdapter deleteAdapter;
    public final EntityUpdateDeleteAdapter updateAdapter;

    public ConditionDaoImpl(RoomDatabase database) {
        this.database = database;
        // Insert adapter kind 0; the delete and update adapters share a class and differ only by
        // kind 0 and 1.
        this.insertAdapter = new InsertAdapter(this, database, 0);
        this.deleteAdapter = new EntityUpdateDeleteAdapter(database, 0);
        this.updateAdapter = new EntityUpdateDeleteAdapter(database, 1);
    }

    public long insertCondition(FilterRule condition) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The new row's id; the row is committed only by endTransaction, after the success
            // mark.
            long id = insertAdapter.insertAndReturnId(condition);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public void updateCondition(FilterRule condition) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(condition);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
