package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Room's FrameworkSQLiteDatabase as a migration sees it: the database being upgraded.
 */
public final class MigrationDb {
    public final SQLiteDatabase database;

    public MigrationDb(SQLiteDatabase database) {
        this.database = database;
    }
}
