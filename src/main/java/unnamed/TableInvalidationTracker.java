/*
 * Tracks which tables change so that observers can be told. Observers register table ids in
 * observerMap and raise per-table counts in observedTableTracker. syncTriggers turns those counts
 * into temp triggers, which set a table's invalidated flag in room_table_modification_log on any
 * update, delete or insert. refresh reads and clears those flags in one transaction, then passes
 * the set of changed ids to each observer entry. internalInit must run first: until it has created
 * the log table and set initialized, syncTriggers and refresh return at once.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Room's InvalidationTracker. Triggers on each observed table mark it in a temporary log table;
 * when a write transaction ends, the marked tables are read back and their observers told.
 */
public final class TableInvalidationTracker {
    public final RoomDatabase database;
    public final String[] tableNames;
    /**
     * Maps each lowercased table name to its index in tableNames, and that index is the table_id
     * used in the log table and in the trigger SQL. Locale.US keeps the lowercasing independent of
     * the device locale, and a duplicate name keeps the later index.
     */
    public final LinkedHashMap tableIdLookup = new LinkedHashMap();
    public final LinkedObserverMap observerMap = new LinkedObserverMap();
    public final ObserverCounter observedTableTracker;
    /**
     * Volatile, so a thread calling refresh or syncTriggers sees the flag that internalInit set on
     * another thread.
     */
    public volatile boolean initialized;

    public TableInvalidationTracker(RoomDatabase database, String[] tableNames) {
        this.database = database;
        this.tableNames = tableNames;
        for (int i = 0; i < tableNames.length; i++) {
            tableIdLookup.put(tableNames[i].toLowerCase(Locale.US), i);
        }
        this.observedTableTracker = new ObserverCounter(tableNames.length);
    }

    /** There are no views, so every name is a table. */
    public String[] resolveViews(String[] names) {
        return names.clone();
    }

    public QueryLiveData createLiveData(String[] tables, Callable computeFunction) {
        return new QueryLiveData(database, tables, computeFunction);
    }

    public void internalInit(SQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        initialized = true;
        syncTriggers(db);
    }

    /** Adds the triggers of tables that gained their first observer and drops those that lost their last. */
    public void syncTriggers(SQLiteDatabase db) {
        if (!initialized) {
            return;
        }
        ObserverCounter counter = observedTableTracker;
        // needsSync is cleared under the same lock that removeObserver takes, so a count change
        // made later sets it again and the next call resyncs.
        synchronized (counter) {
            if (!counter.needsSync) {
                return;
            }
            counter.needsSync = false;
            db.beginTransaction();
            try {
                for (int id = 0; id < tableNames.length; id++) {
                    // Only tables whose observed state differs from triggered are touched; for
                    // example, counts[2] falling from 1 to 0 while triggered[2] is true drops
                    // table 2's three triggers.
                    boolean observed = counter.counts[id] > 0;
                    if (observed == counter.triggered[id]) {
                        continue;
                    }
                    counter.triggered[id] = observed;
                    if (observed) {
                        // The log row must exist before a trigger can flip it, and OR IGNORE keeps
                        // an existing row together with its flag.
                        db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[]{id});
                    }
                    for (String op : new String[]{"UPDATE", "DELETE", "INSERT"}) {
                        String trigger = "`room_table_modification_trigger_" + tableNames[id] + "_" + op + "`";
                        // The trigger only updates a row whose flag is 0, so repeated writes
                        // before a refresh leave a single flag set.
                        db.execSQL(observed
                                ? "CREATE TEMP TRIGGER IF NOT EXISTS " + trigger + " AFTER " + op + " ON `" + tableNames[id]
                                        + "` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END"
                                : "DROP TRIGGER IF EXISTS " + trigger);
                    }
                }
                // All trigger changes commit together, or roll back together when an exception
                // skips this line.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /** Reads the tables written since the last refresh and tells their observers. */
    public void refresh(SQLiteDatabase db) {
        // With no observers, the log is not read, so set flags stay set until a refresh that has
        // observers.
        if (!initialized || observerMap.size == 0) {
            return;
        }
        HashSet<Integer> invalidated = new HashSet<>();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1", null);
            try {
                while (cursor.moveToNext()) {
                    // Column 0 is table_id, the first column of the log table.
                    invalidated.add(cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
            // Reading and clearing share one transaction, so the flags cleared are the ones just
            // read.
            if (!invalidated.isEmpty()) {
                db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (!invalidated.isEmpty()) {
            // Observers are told after the transaction has ended, under the map lock that
            // removeObserver also takes.
            synchronized (observerMap) {
                for (LinkedEntry entry = observerMap.start; entry != null; entry = entry.next) {
                    ((ObserverEntry) entry.value).notifyByTableInvalidStatus(invalidated);
                }
            }
        }
    }

    public void removeObserver(TableObserver observer) {
        ObserverEntry entry;
        synchronized (observerMap) {
            // An observer that was never added gives null here, and nothing changes.
            entry = (ObserverEntry) observerMap.remove(observer);
        }
        if (entry == null) {
            return;
        }
        synchronized (observedTableTracker) {
            for (int id : entry.tableIds) {
                // Only a count that reaches zero needs a trigger change; a count going from 2 to 1
                // keeps the triggers.
                if (--observedTableTracker.counts[id] == 0) {
                    observedTableTracker.needsSync = true;
                }
            }
        }
        // Triggers are resynced at once only while the database is open; otherwise needsSync stays
        // set for the next syncTriggers.
        if (database.isOpenInternal()) {
            syncTriggers(database.getDb());
        }
    }
}
