package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Room's RoomDatabase over android.database.sqlite. A generated _Impl gives the version, the
 * tables and their CREATE statements; the open helper creates them on a fresh install and runs
 * the migrations on an upgrade. Queries may run on the main thread, as the callers do.
 */
public abstract class RoomDatabase {
    /** Arch-core's IO executor, shared by the databases; its threads do not keep the process alive. */
    public static final Executor IO_EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    public int version;
    public Migration[] migrations;
    public DatabaseConnector openHelper;
    public TableInvalidationTracker invalidationTracker;
    public Executor queryExecutor;

    public final void init(Context context, String name, int version, Migration... migrations) {
        this.version = version;
        this.migrations = migrations;
        this.openHelper = new DatabaseConnector(context, name, this, true);
        this.invalidationTracker = new TableInvalidationTracker(this, tableNames());
        this.queryExecutor = IO_EXECUTOR;
    }

    /** The tables, in the order that gives each its id in the invalidation tracker. */
    public abstract String[] tableNames();

    /** Creates every table of the current version. */
    public abstract void createAllTables(SQLiteDatabase db);

    /** Runs the migrations from oldVersion up to version, one step each. */
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int v = oldVersion; v < newVersion; v++) {
            Migration step = null;
            for (Migration migration : migrations) {
                if (migration.startVersion == v && migration.endVersion == v + 1) {
                    step = migration;
                }
            }
            if (step == null) {
                throw new IllegalStateException("A migration from " + v + " to " + (v + 1) + " was required but not found.");
            }
            step.migrate(new MigrationDb(db));
        }
    }

    public final SQLiteDatabase getDb() {
        return openHelper.openWritableDatabase();
    }

    public void assertNotSuspendingTransaction() {
    }

    public void assertNotMainThread() {
    }

    public final Cursor query(RoomQuery query, CancellationSignal signal) {
        return getDb().rawQueryWithFactory((db, driver, table, q) -> {
            query.bindTo(q);
            return new SQLiteCursor(driver, table, q);
        }, query.sql, null, null, signal);
    }

    public final SqliteStatement compileStatement(String sql) {
        return new SqliteStatement(getDb().compileStatement(sql));
    }

    public final void beginTransaction() {
        getDb().beginTransaction();
    }

    public final void setTransactionSuccessful() {
        getDb().setTransactionSuccessful();
    }

    /** Ends the transaction; when the outermost one ends, observers hear of the tables it changed. */
    public final void endTransaction() {
        SQLiteDatabase db = getDb();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refresh(db);
        }
    }

    public final TableInvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public final boolean isOpenInternal() {
        return openHelper.database != null && openHelper.database.isOpen();
    }

    public final DatabaseConnector getOpenHelper() {
        return openHelper;
    }

    public final Executor getQueryExecutor() {
        return queryExecutor;
    }
}
