package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Room's FrameworkSQLiteOpenHelper.OpenHelper: creates the tables of a fresh install, runs the
 * migrations of an upgrade, and starts the invalidation tracker on open. callback is the
 * RoomDatabase.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final FragmentManagerHolder dbRef;
    public final RoomDatabase callback;

    public DatabaseHelper(Context context, String name, FragmentManagerHolder dbRef, Object callback) {
        super(context, name, null, ((RoomDatabase) callback).version);
        this.dbRef = dbRef;
        this.callback = (RoomDatabase) callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.createAllTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.migrate(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.invalidationTracker.internalInit(db);
    }
}
