package unnamed;

import android.database.Cursor;

import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;

import java.util.concurrent.Callable;

// Every kind runs the same single-column query and returns its rows as strings.
public final class StringQueryCallable implements Callable {
    /**
     * Selects the case in call() and finalize(); every value, including any outside 0 to 4, runs
     * the same code.
     */
    public final int kind;
    public final RoomQuery query;
    public final MessageDaoImpl owner;

    /**
     * The query is kept here and not released, so call() can run it again each time it is invoked.
     */
    public StringQueryCallable(MessageDaoImpl ownerIn, RoomQuery queryIn, int kindIn) {
        kind = kindIn;
        owner = ownerIn;
        query = queryIn;
    }

    /**
     * Returns a String[] with one entry per row, taken from column 0; an empty result gives a
     * zero-length array.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // The query and its column layout come from the caller; only column 0 is ever
                // read.
                Cursor _cursor = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    // The array is sized from the row count before iterating, so each moveToNext()
                    // fills exactly one slot.
                    String[] _result_1 = new String[_cursor.getCount()];
                    int _index = 0;
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // A SQL NULL stays a null entry rather than being skipped, keeping array
                        // indexes aligned with rows.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws.
                    _cursor.close();
                }
            case 1:
                Cursor _cursor_1 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] _result_1 = new String[_cursor_1.getCount()];
                    int _index = 0;
                    while(_cursor_1.moveToNext()) {
                        final String _item;
                        if (_cursor_1.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor_1.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    _cursor_1.close();
                }
            case 2:
                Cursor _cursor_2 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] _result_1 = new String[_cursor_2.getCount()];
                    int _index = 0;
                    while(_cursor_2.moveToNext()) {
                        final String _item;
                        if (_cursor_2.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor_2.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    _cursor_2.close();
                }
            case 3:
                Cursor _cursor_3 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] _result_1 = new String[_cursor_3.getCount()];
                    int _index = 0;
                    while(_cursor_3.moveToNext()) {
                        final String _item;
                        if (_cursor_3.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor_3.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    _cursor_3.close();
                }
            case 4:
                Cursor _cursor_4 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] _result_1 = new String[_cursor_4.getCount()];
                    int _index = 0;
                    while(_cursor_4.moveToNext()) {
                        final String _item;
                        if (_cursor_4.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor_4.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    _cursor_4.close();
                }
            default:
                Cursor _cursor_5 = ((ChatMonitorDatabase_Impl) owner.database).query(query, null);
                try {
                    String[] _result_1 = new String[_cursor_5.getCount()];
                    int _index = 0;
                    while(_cursor_5.moveToNext()) {
                        final String _item;
                        if (_cursor_5.isNull(0)) {
                            _item = null;
                        }
                        else {
                            _item = _cursor_5.getString(0);
                        }
                        _result_1[_index] = _item;
                        ++_index;
                    }
                    return _result_1;
                } finally {
                    _cursor_5.close();
                }
        }
    }

    /**
     * The query is released only when this object is collected, so it has to stay valid for as
     * long as call() may still run.
     */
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
