/*
 * Inserts a batch of chat messages into one of two Room tables at a chosen starting id, moving
 * rows already at or after that id upward by the batch length. run first reads every conflicting
 * row into an array and closes the cursor. It then opens one outer transaction, re-ids the
 * existing rows one by one from the end of that array, inserts the batch, and marks the outer
 * transaction successful only after both steps return. The two switch branches follow the same
 * path over different tables, DAOs and row types.
 */
package unnamed;

import android.database.Cursor;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;


/**
 * Inserts a batch of messages at a fixed starting id, pushing rows already at or after that id up
 * to make room. classId 0 works on WechatMessage rows; any other value works on NotificationMessage
 * rows, each in its own table.
 */
public final class MessageSyncTask implements Runnable {
    /**
     * Only compared against 0 in run: 0 takes the WeChat branch and any other value takes the
     * default branch, so the 1 set by the second constructor counts only as being non-zero.
     */
    public final int classId;
    /**
     * The first id given to the batch: message j gets startId + j, and stored rows with id >=
     * startId are moved up by the batch length.
     */
    public final long startId;
    /**
     * Held as Object[] so either message array fits; run casts it back according to classId, and
     * each constructor pairs the array with the matching classId.
     */
    public final Object[] items;

    /**
     * Sets classId 0, so run casts items back to WechatMessage[].
     */
    public MessageSyncTask(long startId, WechatMessage[] batch) {
        this.classId = 0;
        this.startId = startId;
        this.items = batch;
    }

    /**
     * Takes the array first and the id second, the reverse of the other constructor, and sets
     * classId 1 so run takes its default branch.
     */
    public MessageSyncTask(NotificationMessage[] batch, long nextId) {
        this.classId = 1;
        this.items = batch;
        this.startId = nextId;
    }

    @Override
    public final void run() {
        // Locals shared by both switch branches are declared up front; each branch assigns the
        // ones it uses before reading them.
        int max;
        int classId = this.classId;
        long nextId = this.startId;
        Object batch = this.items;
        RoomQuery query;
        int i;
        int referenceColumn;
        int qqReferenceColumn;
        int index;
        int qqMax;
        switch (classId) {
            case 0:
                WechatMessage[] batchArray = (WechatMessage[]) batch;
                MessageDao wechatRepository = ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                final MessageDaoImpl wechatDao = (MessageDaoImpl) wechatRepository;
                // Reads every stored row whose id would collide with the new batch, meaning any id
                // greater than or equal to startId.
                query = RoomQuery.acquire(1, "SELECT * FROM `wechat-messages` WHERE id >= ?");
                query.bindLong(1, nextId);
                ChatMonitorDatabase_Impl wechatDatabase = (ChatMonitorDatabase_Impl) wechatDao.database;
                wechatDatabase.assertNotSuspendingTransaction();
                // The cursor is opened with no cancellation signal, so the read runs to completion
                // before any write starts.
                final Cursor cursor = wechatDatabase.query(query, null);
                int count;
                WechatMessage[] conflictingRows;
                try {
                    // Each lookup throws if the column is absent, so a schema without any of these
                    // nine columns fails before a row is read.
                    final int idColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "id");
                    final int titleColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "title");
                    final int nameColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "name");
                    final int contentColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "content");
                    final int timeColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "time");
                    final int srcColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "src");
                    final int contentTypeColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "contentType");
                    final int typeColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "type");
                    referenceColumn = PrefsHelper.getColumnIndexOrThrow(cursor, "reference");
                    // The row count sizes the array, and i fills it in cursor order; the shift
                    // loop later relies on that order.
                    count = cursor.getCount();
                    conflictingRows = new WechatMessage[count];
                    i = 0;
                    while (cursor.moveToNext()) {
                        final WechatMessage row = new WechatMessage();
                        row.msgId = cursor.getLong(idColumn);
                        // Nullable text columns are checked with isNull, so a SQL NULL becomes a
                        // Java null instead of whatever getString would return.
                        row.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        row.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        row.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                        row.timestamp = cursor.getLong(timeColumn);
                        row.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                        // The stored integer is used as an index into the array from
                        // EnumConverter.values. A value outside that array throws
                        // ArrayIndexOutOfBoundsException and aborts the whole task.
                        final int contentTypeIndex = cursor.getInt(contentTypeColumn);
                        int[] contentTypes = EnumConverter.values(19);
                        row.msgType = contentTypes[contentTypeIndex];
                        // The type and reference columns go through the same array lookup, using
                        // arguments 2 and 6, so a stored value outside the returned array fails in
                        // the same way.
                        final int typeIndex = cursor.getInt(typeColumn);
                        int[] types = EnumConverter.values(2);
                        row.status = types[typeIndex];
                        final int referenceIndex = cursor.getInt(referenceColumn);
                        int[] references = EnumConverter.values(6);
                        row.source = references[referenceIndex];
                        conflictingRows[i] = row;
                        i++;
                    }
                } finally {
                    // The cursor and the pooled query are released in finally, before any write,
                    // because every needed value has already been copied into conflictingRows.
                    cursor.close();
                    query.release();
                }
                // With no conflicting rows, count is 0 and max is -1, so the shift loop is skipped
                // and only the insert runs.
                max = count - 1;
                // The shifts and the batch insert commit together in one transaction, however many
                // rows are at or after startId, so a failure partway leaves every id as it was.
                wechatDatabase.beginTransaction();
                try {
                    // Ids are assigned in array order from startId: with startId 10 and three
                    // messages, the batch gets ids 10, 11 and 12.
                    for (int j = 0; j < batchArray.length; ++j) {
                        WechatMessage batchRow = batchArray[j];
                        batchRow.msgId = nextId + j;
                        // Every batch row's source is overwritten with 5 here, replacing any value
                        // the caller set, before the insert.
                        batchRow.source = 5;
                    }
                    // Shift existing rows up, highest id first, to make room for the batch
                    while (max >= 0) {
                        WechatMessage shiftedRow = conflictingRows[max];
                        MessageDaoImpl updateDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        long oldId = shiftedRow.msgId;
                        // The offset equals the batch length, so after the shift the ids startId
                        // to startId + length - 1 are free for the batch.
                        long newId = batchArray.length + oldId;
                        ChatMonitorDatabase_Impl updateDatabase = (ChatMonitorDatabase_Impl) updateDao.database;
                        updateDatabase.assertNotSuspendingTransaction();
                        SharedStatement shiftStatement = (DaoStatement) updateDao.changeIdStatement;
                        // Parameter 1 takes the new id and parameter 2 the old id; the statement
                        // is taken from the DAO's shared holder and must be handed back.
                        SqliteStatement statement = shiftStatement.acquire();
                        statement.bindLong(1, newId);
                        statement.bindLong(2, oldId);
                        try {
                            // Each shift runs in its own transaction, nested in the batch's.
                            updateDatabase.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                updateDatabase.setTransactionSuccessful();
                            } finally {
                                updateDatabase.endTransaction();
                            }
                        } finally {
                            // Release runs even when the update throws, so the shared statement is
                            // returned to its holder on every path.
                            shiftStatement.release(statement);
                        }
                        --max;
                    }
                    // The insert runs only after every shift has completed, because the batch ids
                    // overlap the old ids until the rows have moved.
                    MessageDaoImpl insertDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                    ChatMonitorDatabase_Impl insertDatabase = (ChatMonitorDatabase_Impl) insertDao.database;
                    insertDatabase.assertNotSuspendingTransaction();
                    insertDatabase.beginTransaction();
                    try {
                        ((InsertAdapter) insertDao.insertAdapter).insertAll(batchArray);
                        insertDatabase.setTransactionSuccessful();
                    } finally {
                        insertDatabase.endTransaction();
                    }
                    // Reached only if the shift loop and the insert both return normally; an
                    // exception skips it, and the endTransaction in finally then ends the outer
                    // transaction without success.
                    wechatDatabase.setTransactionSuccessful();
                } finally {
                    wechatDatabase.endTransaction();
                }
                break;
            default:
                // Here the ids and sendState 5 are stamped on the batch before the conflicting
                // rows are read, outside any transaction; the id rule startId + j is the same as
                // in the first branch.
                NotificationMessage[] qqBatchArray = (NotificationMessage[]) batch;
                for (int j = 0; j < qqBatchArray.length; ++j) {
                    NotificationMessage qqMessage = qqBatchArray[j];
                    qqMessage.messageId = nextId + j;
                    qqMessage.sendState = 5;
                }
                QqMessageDao qqRepository = ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                final MessageDaoImpl qqDao = (MessageDaoImpl) qqRepository;
                // Same collision query as the first branch, run against the QQ message table.
                query = RoomQuery.acquire(1, "SELECT * FROM `qq-messages` WHERE id >= ?");
                query.bindLong(1, nextId);
                ChatMonitorDatabase_Impl qqDatabase = (ChatMonitorDatabase_Impl) qqDao.database;
                qqDatabase.assertNotSuspendingTransaction();
                final Cursor qqCursor = qqDatabase.query(query, null);
                int qqCount;
                NotificationMessage[] qqConflictingRows;
                try {
                    final int qqIdColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "id");
                    final int qqTitleColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "title");
                    final int qqNameColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "name");
                    final int qqContentColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "content");
                    final int qqTimeColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "time");
                    final int qqSrcColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "src");
                    final int qqContentTypeColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "contentType");
                    final int qqTypeColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "type");
                    qqReferenceColumn = PrefsHelper.getColumnIndexOrThrow(qqCursor, "reference");
                    // The row count sizes qqConflictingRows, and index fills it in cursor order
                    // for the shift loop below.
                    qqCount = qqCursor.getCount();
                    qqConflictingRows = new NotificationMessage[qqCount];
                    index = 0;
                    while (qqCursor.moveToNext()) {
                        final NotificationMessage qqRow = new NotificationMessage();
                        qqRow.messageId = qqCursor.getLong(qqIdColumn);
                        qqRow.title = qqCursor.isNull(qqTitleColumn) ? null : qqCursor.getString(qqTitleColumn);
                        qqRow.sender = qqCursor.isNull(qqNameColumn) ? null : qqCursor.getString(qqNameColumn);
                        qqRow.content = qqCursor.isNull(qqContentColumn) ? null : qqCursor.getString(qqContentColumn);
                        qqRow.timestamp = qqCursor.getLong(qqTimeColumn);
                        qqRow.extra = qqCursor.isNull(qqSrcColumn) ? null : qqCursor.getString(qqSrcColumn);
                        final int qqContentTypeIndex = qqCursor.getInt(qqContentTypeColumn);
                        // The content type lookup uses argument 29, and any stored value outside
                        // the returned array throws ArrayIndexOutOfBoundsException, as in the
                        // first branch.
                        int[] qqContentTypes = EnumConverter.values(29);
                        qqRow.type = qqContentTypes[qqContentTypeIndex];
                        final int qqTypeIndex = qqCursor.getInt(qqTypeColumn);
                        int[] qqTypes = EnumConverter.values(2);
                        // In this row type the type column fills source and the reference column
                        // fills sendState, each through its own array lookup.
                        qqRow.source = qqTypes[qqTypeIndex];
                        final int qqReferenceIndex = qqCursor.getInt(qqReferenceColumn);
                        int[] qqReferences = EnumConverter.values(6);
                        qqRow.sendState = qqReferences[qqReferenceIndex];
                        qqConflictingRows[index] = qqRow;
                        ++index;
                    }
                } finally {
                    // The cursor is closed and the query released before the transaction opens,
                    // because all rows are already copied out.
                    qqCursor.close();
                    query.release();
                }
                // Same highest-first shift as the first branch, using the batch length as the
                // offset, in the same one transaction with the insert.
                qqMax = qqCount - 1;
                qqDatabase.beginTransaction();
                try {
                    // Shift existing rows up, highest id first, to make room for the batch
                    while (qqMax >= 0) {
                        long oldId = qqConflictingRows[qqMax].messageId;
                        QqMessageDao shiftRepository = ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                        // Each conflicting row moves up by the batch length, from the last array
                        // index down, exactly as in the first branch.
                        long newId = qqBatchArray.length + oldId;
                        MessageDaoImpl updateDao = (MessageDaoImpl) shiftRepository;
                        ChatMonitorDatabase_Impl updateDatabase = (ChatMonitorDatabase_Impl) updateDao.database;
                        updateDatabase.assertNotSuspendingTransaction();
                        SharedStatement shiftStatement = (DaoStatement) updateDao.changeIdStatement;
                        SqliteStatement statement = shiftStatement.acquire();
                        statement.bindLong(1, newId);
                        statement.bindLong(2, oldId);
                        try {
                            updateDatabase.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                updateDatabase.setTransactionSuccessful();
                            } finally {
                                updateDatabase.endTransaction();
                            }
                        } finally {
                            // The shared statement goes back to its holder even when the update
                            // throws.
                            shiftStatement.release(statement);
                        }
                        --qqMax;
                    }
                    MessageDaoImpl qqInsertDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                    ChatMonitorDatabase_Impl qqInsertDatabase = (ChatMonitorDatabase_Impl) qqInsertDao.database;
                    qqInsertDatabase.assertNotSuspendingTransaction();
                    qqInsertDatabase.beginTransaction();
                    try {
                        ((InsertAdapter) qqInsertDao.insertAdapter).insertAll(qqBatchArray);
                        qqInsertDatabase.setTransactionSuccessful();
                    } finally {
                        qqInsertDatabase.endTransaction();
                    }
                    // Commits the shifts and the insert together; any exception before this line
                    // leaves the outer transaction unsuccessful when it ends.
                    qqDatabase.setTransactionSuccessful();
                } finally {
                    qqDatabase.endTransaction();
                }
                break;
        }
    }
}
