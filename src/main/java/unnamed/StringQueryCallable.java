/*
 * Runs a Room query on the owner's database and returns column 0 of every row as a String array,
 * keeping the row order. Every value of kind takes an identical path in both call() and
 * finalize(). The query object is held until this callable is garbage collected, when finalize()
 * releases it, so call() can run several times on the same query before that.
 */
package unnamed;

import android.database.Cursor;

import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;

import java.util.concurrent.Callable;

// Every kind runs the same single-column query and returns its rows as strings.
public final class StringQueryCallable implements Callable {
    /**
     * Selects a switch branch in call() and finalize(). Cases 0 to 4 and the default branch all
     * run the same code.
     */
    public final int kind;
    /**
     * Released only in finalize(), so it must stay valid for every call() made before the callable
     * is collected.
     */
    public final RoomQuery query;
    /**
     * Its database field is cast to ChatMonitorDatabase_Impl on each call, so any other type fails
     * with ClassCastException.
     */
    public final MessageDaoImpl owner;

    public StringQueryCallable(MessageDaoImpl ownerIn, RoomQuery queryIn, int kindIn) {
        kind = kindIn;
        owner = ownerIn;
        query = queryIn;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                Cursor cursor = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    // The array is sized from the row count before reading, so row never passes
                    // its end. An empty result gives a zero-length array, not null.
                    String[] result = new String[cursor.getCount()];
                    int row = 0;
                    // Only column 0 is read; any other columns in the result are ignored.
                    while(cursor.moveToNext()) {
                        final String value;
                        // A SQL NULL is stored as Java null, so rows a, NULL, b give the array a,
                        // null, b.
                        if (cursor.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    // The finally block still closes the cursor after this return, and also when
                    // reading throws.
                    return result;
                } finally {
                    cursor.close();
                }
            case 1:
                // Same steps as kind 0.
                Cursor cursor1 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] result = new String[cursor1.getCount()];
                    int row = 0;
                    while(cursor1.moveToNext()) {
                        final String value;
                        if (cursor1.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor1.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    return result;
                } finally {
                    cursor1.close();
                }
            case 2:
                // Same steps as kind 0.
                Cursor cursor2 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] result = new String[cursor2.getCount()];
                    int row = 0;
                    while(cursor2.moveToNext()) {
                        final String value;
                        if (cursor2.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor2.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    return result;
                } finally {
                    cursor2.close();
                }
            case 3:
                // Same steps as kind 0.
                Cursor cursor3 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] result = new String[cursor3.getCount()];
                    int row = 0;
                    while(cursor3.moveToNext()) {
                        final String value;
                        if (cursor3.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor3.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    return result;
                } finally {
                    cursor3.close();
                }
            case 4:
                // Same steps as kind 0.
                Cursor cursor4 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] result = new String[cursor4.getCount()];
                    int row = 0;
                    while(cursor4.moveToNext()) {
                        final String value;
                        if (cursor4.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor4.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    return result;
                } finally {
                    cursor4.close();
                }
            // Covers every kind outside 0 to 4, including negative values, with the same query
            // path.
            default:
                Cursor cursor5 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] result = new String[cursor5.getCount()];
                    int row = 0;
                    while(cursor5.moveToNext()) {
                        final String value;
                        if (cursor5.isNull(0)) {
                            value = null;
                        }
                        else {
                            value = cursor5.getString(0);
                        }
                        result[row] = value;
                        ++row;
                    }
                    return result;
                } finally {
                    cursor5.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (kind) {
            case 0:
                query.release();
                return;
            case 1:
                query.release();
                return;
            case 2:
                query.release();
                return;
            case 3:
                query.release();
                return;
            case 4:
                query.release();
                return;
            default:
                query.release();
                return;
        }
    }
}
