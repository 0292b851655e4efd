/*
 * Opens the app's SQLite database on demand, building the open helper lazily and reusing one
 * writable database until it is closed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Room's FrameworkSQLiteOpenHelper: the SQLiteOpenHelper is made on first use (ObjectFactory kind
 * 1), with options as its callback.
 */
public final class DatabaseConnector {
    public final Context context;
    public final String name;
    public final Object options;
    public final boolean writeAheadLogging;
    public final LazyHolder delegate;
    public SQLiteDatabase database;

    public DatabaseConnector(Context context, String name, Object options, boolean writeAheadLogging) {
        this.context = context;
        this.name = name;
        this.options = options;
        this.writeAheadLogging = writeAheadLogging;
        // Only a LazyHolder is stored here, so no helper is built until openWritableDatabase first
        // asks for it.
        this.delegate = new LazyHolder(new ObjectFactory(1, this));
    }

    /**
     * Synchronized so concurrent callers share one database; a closed one is replaced by a fresh
     * getWritableDatabase call.
     */
    public synchronized SQLiteDatabase openWritableDatabase() {
        if (database == null || !database.isOpen()) {
            database = ((SQLiteOpenHelper) delegate.getValue()).getWritableDatabase();
        }
        return database;
    }
}
