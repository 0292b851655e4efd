package unnamed;

import android.database.Cursor;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;

import java.util.Arrays;
import java.util.Objects;

/**
 * Inserts a batch of messages at a fixed starting id, pushing rows already at or after that id up
 * to make room. classId 0 works on ChatMessage2 rows; any other value works on NotificationMessage
 * rows, each in its own table.
 */
public final class MessageSyncTask implements Runnable {
    public final int classId;
    public final long startId;
    public final Object[] items;

    /**
     * Sets classId 0, so run casts items back to ChatMessage2[].
     */
    public MessageSyncTask(long startId, ChatMessage2[] batch) {
        this.classId = 0;
        this.startId = startId;
        this.items = batch;
    }

    /**
     * Sets classId 1, which run sends to the default branch. The argument order is the reverse of
     * the other constructor.
     */
    public MessageSyncTask(NotificationMessage[] batch, long nextId) {
        this.classId = 1;
        this.items = batch;
        this.startId = nextId;
    }

    @Override
    public final void run() {
        int max;
        int classId = this.classId;
        long nextId = this.startId;
        Object batch = this.items;
        RoomQuery query;
        int i;
        int columnIndex;
        int columnIndex2;
        int index;
        int limit2;
        switch (classId) {
            case 0:
                ChatMessage2[] batchArray = (ChatMessage2[]) batch;
                System.currentTimeMillis();
                MessageDao messageRepository = ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                final MessageDaoImpl messageDao = (MessageDaoImpl) messageRepository;
                // Loads every row whose id would collide with the batch, which takes ids startId
                // through startId plus its length minus one.
                query = RoomQuery.acquire(1, "SELECT * FROM `wechat-messages` WHERE id >= ?");
                query.bindLong(1, nextId);
                Object obj = messageDao.tracker;
                Object obj2 = messageDao.database;
                ChatMonitorDatabase_Impl chatMonitorDatabase_Impl = (ChatMonitorDatabase_Impl) obj2;
                chatMonitorDatabase_Impl.assertNotSuspendingTransaction();
                final Cursor query2 = chatMonitorDatabase_Impl.query(query, null);
                int count;
                ChatMessage2[] conflictingDbArray2;
                try {
                    // A missing column throws here. The finally block still closes the cursor and
                    // releases the statement.
                    final int columnIndexOrThrow = PrefsHelper.getColumnIndexOrThrow(query2, "id");
                    final int columnIndexOrThrow2 = PrefsHelper.getColumnIndexOrThrow(query2, "title");
                    final int columnIndexOrThrow3 = PrefsHelper.getColumnIndexOrThrow(query2, "name");
                    final int columnIndexOrThrow4 = PrefsHelper.getColumnIndexOrThrow(query2, "content");
                    final int columnIndexOrThrow5 = PrefsHelper.getColumnIndexOrThrow(query2, "time");
                    final int columnIndexOrThrow6 = PrefsHelper.getColumnIndexOrThrow(query2, "src");
                    final int columnIndexOrThrow7 = PrefsHelper.getColumnIndexOrThrow(query2, "contentType");
                    final int columnIndexOrThrow8 = PrefsHelper.getColumnIndexOrThrow(query2, "type");
                    columnIndex = PrefsHelper.getColumnIndexOrThrow(query2, "reference");
                    count = query2.getCount();
                    conflictingDbArray2 = new ChatMessage2[count];
                    i = 0;
                    while (query2.moveToNext()) {
                        final ChatMessage2 messageEntity = new ChatMessage2();
                        messageEntity.msgId = query2.getLong(columnIndexOrThrow);
                        messageEntity.title = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                        messageEntity.sender = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                        messageEntity.content = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                        messageEntity.timestamp = query2.getLong(columnIndexOrThrow5);
                        messageEntity.extra = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                        // The stored integer is used as an index into the array from
                        // EnumConverter.values. A value outside that array throws
                        // ArrayIndexOutOfBoundsException and aborts the whole task.
                        final int int1 = query2.getInt(columnIndexOrThrow7);
                        int[] array = EnumConverter.values(19);
                        messageEntity.msgType = array[int1];
                        final int int2 = query2.getInt(columnIndexOrThrow8);
                        int[] array3 = EnumConverter.values(2);
                        messageEntity.status = array3[int2];
                        final int int3 = query2.getInt(columnIndex);
                        int[] array4 = EnumConverter.values(6);
                        messageEntity.source = array4[int3];
                        conflictingDbArray2[i] = messageEntity;
                        i++;
                    }
                } finally {
                    query2.close();
                    query.release();
                }
                max = count - 1;
                if (count != 0) {
                    Objects.toString(conflictingDbArray2[max]);
                    Objects.toString(conflictingDbArray2[0]);
                }
                // The shifts and the batch insert commit together in one transaction, however many
                // rows are at or after startId, so a failure partway leaves every id as it was.
                chatMonitorDatabase_Impl.beginTransaction();
                try {
                    // Overwrites the ids on the caller's entities in place, so the caller's array
                    // sees the new ids.
                    for (int j = 0; j < batchArray.length; ++j) {
                        ChatMessage2 messageEntity2 = batchArray[j];
                        messageEntity2.msgId = nextId + j;
                        messageEntity2.source = 5;
                    }
                    // Shift existing rows up, highest id first, to make room for the batch
                    while (max >= 0) {
                        // Walking from the last element down assumes the cursor returned rows in
                        // ascending id order. The highest id moves first, so its target id is
                        // never still occupied. Example: with startId 100, a batch of 3 and rows
                        // 100..102, 102 becomes 105, then 101 becomes 104, then 100 becomes 103,
                        // and the batch then fills 100..102.
                        ChatMessage2 messageEntity3 = conflictingDbArray2[max];
                        MessageDaoImpl updateDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                        long oldId = messageEntity3.msgId;
                        long newId = batchArray.length + oldId;
                        ChatMonitorDatabase_Impl updateDatabase = (ChatMonitorDatabase_Impl) updateDao.database;
                        updateDatabase.assertNotSuspendingTransaction();
                        SharedStatement shiftStatement = (PooledStatementPool) updateDao.clearStatement;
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
                            shiftStatement.release(statement);
                        }
                        --max;
                    }
                    MessageDaoImpl insertDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
                    ChatMonitorDatabase_Impl insertDatabase = (ChatMonitorDatabase_Impl) insertDao.database;
                    insertDatabase.assertNotSuspendingTransaction();
                    // The whole batch goes in within one transaction, so either every entity is
                    // inserted or none is.
                    insertDatabase.beginTransaction();
                    try {
                        ((MessageDao2) insertDao.insertAdapter).insertAll(batchArray);
                        insertDatabase.setTransactionSuccessful();
                    } finally {
                        insertDatabase.endTransaction();
                    }
                    System.currentTimeMillis();
                    Arrays.asList(batchArray);
                    chatMonitorDatabase_Impl.setTransactionSuccessful();
                } finally {
                    chatMonitorDatabase_Impl.endTransaction();
                }
                break;
            default:
                NotificationMessage[] qqBatchArray = (NotificationMessage[]) batch;
                System.currentTimeMillis();
                // In this branch ids are assigned before the existing rows are read, and no
                // row-count limit applies as in the first branch.
                for (int j = 0; j < qqBatchArray.length; ++j) {
                    NotificationMessage qqMessage = qqBatchArray[j];
                    qqMessage.messageId = nextId + j;
                    qqMessage.sendState = 5;
                }
                QqMessageDao messageRepository2 = ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                final MessageDaoImpl messageDao2 = (MessageDaoImpl) messageRepository2;
                query = RoomQuery.acquire(1, "SELECT * FROM `qq-messages` WHERE id >= ?");
                query.bindLong(1, nextId);
                Object obj3 = messageDao2.tracker;
                Object obj4 = messageDao2.database;
                ChatMonitorDatabase_Impl chatMonitorDatabase_Impl2 = (ChatMonitorDatabase_Impl) obj4;
                chatMonitorDatabase_Impl2.assertNotSuspendingTransaction();
                final Cursor query3 = chatMonitorDatabase_Impl2.query(query, null);
                int count2;
                NotificationMessage[] conflictingDbArray;
                try {
                    final int columnIndexOrThrow9 = PrefsHelper.getColumnIndexOrThrow(query3, "id");
                    final int columnIndexOrThrow10 = PrefsHelper.getColumnIndexOrThrow(query3, "title");
                    final int columnIndexOrThrow11 = PrefsHelper.getColumnIndexOrThrow(query3, "name");
                    final int columnIndexOrThrow12 = PrefsHelper.getColumnIndexOrThrow(query3, "content");
                    final int columnIndexOrThrow13 = PrefsHelper.getColumnIndexOrThrow(query3, "time");
                    final int columnIndexOrThrow14 = PrefsHelper.getColumnIndexOrThrow(query3, "src");
                    final int columnIndexOrThrow15 = PrefsHelper.getColumnIndexOrThrow(query3, "contentType");
                    final int columnIndexOrThrow16 = PrefsHelper.getColumnIndexOrThrow(query3, "type");
                    columnIndex2 = PrefsHelper.getColumnIndexOrThrow(query3, "reference");
                    count2 = query3.getCount();
                    conflictingDbArray = new NotificationMessage[count2];
                    index = 0;
                    while (query3.moveToNext()) {
                        final NotificationMessage qqMessage2 = new NotificationMessage();
                        qqMessage2.messageId = query3.getLong(columnIndexOrThrow9);
                        qqMessage2.title = query3.isNull(columnIndexOrThrow10) ? null : query3.getString(columnIndexOrThrow10);
                        qqMessage2.sender = query3.isNull(columnIndexOrThrow11) ? null : query3.getString(columnIndexOrThrow11);
                        qqMessage2.content = query3.isNull(columnIndexOrThrow12) ? null : query3.getString(columnIndexOrThrow12);
                        qqMessage2.timestamp = query3.getLong(columnIndexOrThrow13);
                        qqMessage2.extra = query3.isNull(columnIndexOrThrow14) ? null : query3.getString(columnIndexOrThrow14);
                        final int int4 = query3.getInt(columnIndexOrThrow15);
                        int[] array5 = EnumConverter.values(29);
                        qqMessage2.type = array5[int4];
                        final int int5 = query3.getInt(columnIndexOrThrow16);
                        int[] array6 = EnumConverter.values(2);
                        qqMessage2.source = array6[int5];
                        final int int6 = query3.getInt(columnIndex2);
                        int[] array7 = EnumConverter.values(6);
                        qqMessage2.sendState = array7[int6];
                        conflictingDbArray[index] = qqMessage2;
                        ++index;
                    }
                } finally {
                    query3.close();
                    query.release();
                }
                // Same highest-first shift as the first branch, using the batch length as the
                // offset, in the same one transaction with the insert.
                limit2 = count2 - 1;
                chatMonitorDatabase_Impl2.beginTransaction();
                try {
                    // Shift existing rows up, highest id first, to make room for the batch
                    while (limit2 >= 0) {
                        long oldId = conflictingDbArray[limit2].messageId;
                        QqMessageDao qqRepository = ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                        long newId = qqBatchArray.length + oldId;
                        MessageDaoImpl updateDao = (MessageDaoImpl) qqRepository;
                        ChatMonitorDatabase_Impl updateDatabase = (ChatMonitorDatabase_Impl) updateDao.database;
                        updateDatabase.assertNotSuspendingTransaction();
                        SharedStatement shiftStatement = (PooledStatementPool) updateDao.clearStatement;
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
                            shiftStatement.release(statement);
                        }
                        --limit2;
                    }
                    MessageDaoImpl qqInsertDao = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
                    ChatMonitorDatabase_Impl qqInsertDatabase = (ChatMonitorDatabase_Impl) qqInsertDao.database;
                    qqInsertDatabase.assertNotSuspendingTransaction();
                    qqInsertDatabase.beginTransaction();
                    try {
                        ((MessageDao2) qqInsertDao.insertAdapter).insertAll(qqBatchArray);
                        qqInsertDatabase.setTransactionSuccessful();
                    } finally {
                        qqInsertDatabase.endTransaction();
                    }
                    System.currentTimeMillis();
                    Arrays.asList(qqBatchArray);
                    chatMonitorDatabase_Impl2.setTransactionSuccessful();
                } finally {
                    chatMonitorDatabase_Impl2.endTransaction();
                }
                break;
        }
    }
}
