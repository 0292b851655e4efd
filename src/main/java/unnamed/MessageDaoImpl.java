/*
 * Stores and reads chat messages in two Room tables, `qq-messages` and `wechat-messages`. Each
 * read binds its arguments into a RoomQuery whose first acquire argument equals the number of
 * placeholders in its SQL, asserts that no suspending transaction is open, runs the query, and
 * maps each row into a NotificationMessage (QQ) or a WechatMessage (WeChat). Every read closes its
 * cursor and releases the query it ran in a finally block; when a QQ branch hands its cursor to
 * readQqMessages, that method does the closing. Inserts, replaces and both deletes run inside a
 * transaction on the database field, marked successful only after the adapter or statement
 * returns. All of these methods cast the Object fields set by the database constructor on every
 * call, and the kind field is read again on each call to choose the table.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase_Impl;
import com.telmera.ar2.R;

/**
 * One class plays several roles, chosen by the constructor and recorded in kind, and the Object
 * fields mean something different in each. 2 is the QQ DAO: the database constructor takes its
 * default branch for any kind other than 3, but the methods test kind == 2. 3 is the WeChat DAO, 0 a
 * tooltip window, 1 the image loader's engine job factory (its executors and listeners), and 4 is
 * empty.
 */
public final class MessageDaoImpl implements QqMessageDao, MessageDao {
    /**
     * Final and read on every DAO call. A value of 2 sends the reads to `qq-messages`, and most
     * other values send them to `wechat-messages`. Inserts and replaces never test it; they use
     * whichever adapters the constructor built.
     */
    public final int kind;
    /**
     * In the database roles this is the EntityUpdateDeleteAdapter used by both replace methods. In
     * the tooltip role it is the WindowManager.LayoutParams; in the executor role it is
     * animationExecutor.
     */
    public Object replaceAdapter;
    /**
     * In the database roles this is the DaoStatement that deleteByTitleAndId acquires and
     * releases. In the tooltip role it is a Rect; in the executor role it is engineJobListener.
     */
    public Object deleteStatement;
    /**
     * In the database roles this is the DaoStatement used by deleteByTitle. In the tooltip role it
     * is an int[2]; in the executor role it is resourceListener.
     */
    public Object deleteByTitleStatement;
    /**
     * In the database roles this is a third DaoStatement. In the tooltip role it is an int[2]; in
     * the executor role it is the result of FactoryPool.create.
     */
    public Object changeIdStatement;
    /**
     * In the database roles this is the ChatMonitorDatabase_Impl that every DAO method casts back.
     * In the tooltip role it is the Context; in the executor role it is diskCacheExecutor. For
     * kind 0 or 1 that cast throws ClassCastException, and for kind 4 the field is null.
     */
    public Object database;
    /**
     * In the database roles this is the InsertAdapter shared by insertQqMessage and
     * insertWechatMessage. In the tooltip role it is the inflated root view; in the executor role
     * it is sourceExecutor.
     */
    public Object insertAdapter;
    /**
     * In the database roles this is a MessageConverters instance. In the tooltip role it is the
     * child view with id message; in the executor role it is sourceUnlimitedExecutor.
     */
    public Object tracker;

    /**
     * kind is set as given. Only 2 makes the methods below use the `qq-messages` queries; any
     * other value except 3 still builds the QQ adapters but reads through the WeChat queries.
     */
    public MessageDaoImpl(ChatMonitorDatabase_Impl db, int kind) {
        this.kind = kind;
        // Only 3 takes its own branch. Every other value, including 2 and also 0 or 4 if passed
        // here, falls to default and gets the QQ helpers. The kind field still keeps whatever was
        // passed.
        switch (kind) {
            case 3:
                // wechat messages
                this.tracker = new MessageConverters(25);
                // Each helper below receives the same db, so all reads and writes of one instance
                // go through one database.
                this.database = db;
                // The WeChat branch passes selector numbers 5, 7, 5, 6 and 7 where the default
                // branch passes 2, 2, 2, 3 and 4. The two kinds therefore get different helpers,
                // although the methods are shared.
                this.insertAdapter = new InsertAdapter(this, db, 5);
                this.replaceAdapter = new EntityUpdateDeleteAdapter(this, db, 7);
                this.deleteStatement = new DaoStatement(db, 5);
                this.deleteByTitleStatement = new DaoStatement(db, 6);
                this.changeIdStatement = new DaoStatement(db, 7);
                return;
            default:
                // qq messages
                this.tracker = new MessageConverters(3);
                this.database = db;
                // The insert and replace adapters also receive this instance, not just the
                // database.
                this.insertAdapter = new InsertAdapter(this, db, 2);
                this.replaceAdapter = new EntityUpdateDeleteAdapter(this, db, 2);
                this.deleteStatement = new DaoStatement(db, 2);
                this.deleteByTitleStatement = new DaoStatement(db, 3);
                this.changeIdStatement = new DaoStatement(db, 4);
                return;
        }
    }

    public MessageDaoImpl() {
        // Every Object field stays null, so any DAO method called on this instance fails with a
        // NullPointerException when it uses the database.
        this.kind = 4;
    }

    // Tooltip popup window
    public MessageDaoImpl(Context context) {
        // This constructor sets kind 0 and fills the fields with window objects, not with database
        // helpers.
        this.kind = 0;
        // The same params object stored in replaceAdapter is filled in below, so later settings
        // show through that field.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        this.replaceAdapter = params;
        this.deleteStatement = new Rect();
        this.deleteByTitleStatement = new int[2];
        this.changeIdStatement = new int[2];
        this.database = context;
        // Inflating with a null root returns the layout's root view unattached, and the view is
        // kept in insertAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this.insertAdapter = view;
        // findViewById searches the inflated tree. If the layout has no view with that id, tracker
        // is null.
        this.tracker = view.findViewById(R.id.message);
        // The window title is the class's simple name, set so the window carries a label.
        params.setTitle(MessageDaoImpl.class.getSimpleName());
        params.packageName = context.getPackageName();
        // A sub-panel window type, placed above the application window it is attached to.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // WRAP_CONTENT, so the window sizes itself to the inflated view.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TRANSLUCENT, so the tooltip background can have transparent areas.
        params.format = PixelFormat.TRANSLUCENT;
        // Show and hide animations come from the tooltip animation style.
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // The window neither takes focus nor receives touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public MessageDaoImpl(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor, CallbackRef engineJobListener, CallbackRef resourceListener) {
        // In the executor role the six arguments go straight into the Object fields, and no
        // database is set.
        this.kind = 1;
        // The pool is built before the other fields are assigned, and its factory holder is given
        // this instance.
        this.changeIdStatement = FactoryPool.create(150, new FragmentManagerHolder(24, this));
        this.database = diskCacheExecutor;
        this.insertAdapter = sourceExecutor;
        this.tracker = sourceUnlimitedExecutor;
        this.replaceAdapter = animationExecutor;
        this.deleteStatement = engineJobListener;
        this.deleteByTitleStatement = resourceListener;
    }

    /**
     * Returns up to 6 messages older than id for one title and sender. The page size is fixed here
     * and cannot be set by the caller. Only kind 2 reads `qq-messages`; every other kind delegates
     * to loadOlderWechatByName.
     */
    @Override
    public ChatMessage[] loadOlderMessages(long id, String title, String name) {
        if (this.kind == 2) {
            RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
            // The inner query takes the newest matching rows below id, and the outer query puts
            // them back in ascending order. Example: with ids 1 to 20 and id 15, the inner query
            // yields 14, 13, 12, 11, 10, 9 and the result is 9 through 14.
            RoomQuery roomQuery = RoomQuery.acquire(4, "SELECT * FROM (SELECT * FROM `qq-messages` WHERE title = ? AND name = ? AND id < ? ORDER BY id DESC LIMIT ?)A ORDER BY id");
            // Binding NULL makes `title = ?` evaluate to NULL in SQL, so a null title or name
            // matches no row and yields an empty array.
            if (title == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, title);
            }
            if (name == null) {
                roomQuery.bindNull(2);
            } else {
                roomQuery.bindString(2, name);
            }
            roomQuery.bindLong(3, id);
            // The LIMIT placeholder always gets 6, whatever the caller wants.
            roomQuery.bindLong(4, 6L);
            // The assertion runs before the query, matching every other read in this class.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = roomDatabase.query(roomQuery, null);
            try {
                // Column indexes are looked up once by name before the row loop, which then reads
                // by index. The layout therefore has to contain these nine columns.
                int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
                int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
                int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
                int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
                int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
                int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
                int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
                int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
                int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
                // The array length comes from getCount, and row tracks the next free slot as
                // moveToNext walks forward.
                NotificationMessage[] messages = new NotificationMessage[cursor.getCount()];
                int row = 0;
                while (cursor.moveToNext()) {
                    NotificationMessage notificationMessage = new NotificationMessage();
                    notificationMessage.messageId = cursor.getLong(idColumn);
                    // isNull keeps a SQL NULL as a Java null rather than whatever getString would
                    // give.
                    notificationMessage.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                    notificationMessage.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    notificationMessage.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                    notificationMessage.timestamp = cursor.getLong(timeColumn);
                    notificationMessage.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                    // Enum columns hold ordinals and are read back by indexing an array. A stored
                    // value outside the array's range throws ArrayIndexOutOfBoundsException and
                    // aborts the whole read.
                    int ordinal = cursor.getInt(contentTypeColumn);
                    // QQ rows use selector 29 for contentType where WeChat rows use 19; type and
                    // reference use 2 and 6 in both tables.
                    notificationMessage.type = EnumConverter.values(29)[ordinal];
                    ordinal = cursor.getInt(typeColumn);
                    notificationMessage.source = EnumConverter.values(2)[ordinal];
                    ordinal = cursor.getInt(referenceColumn);
                    notificationMessage.sendState = EnumConverter.values(6)[ordinal];
                    messages[row] = notificationMessage;
                    ++row;
                }
                return messages;
            }
            finally {
                // The cursor is closed before the query is released, and both happen even if
                // mapping throws.
                cursor.close();
                roomQuery.release();
            }
        }
        // Any kind other than 2 reads `wechat-messages`, and the array returned holds
        // WechatMessage elements.
        return this.loadOlderWechatByName(id, title, name);
    }

    /**
     * Both branches run the same steps on deleteStatement. Which table and SQL apply depends only
     * on the DaoStatement the constructor picked for this kind.
     */
    @Override
    public void deleteByTitleAndId(String title, long id) {
        if (this.kind != 2) {
            RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
            // The assertion comes before the statement is acquired, so a failed assertion leaves
            // nothing to release.
            roomDatabase.assertNotSuspendingTransaction();
            DaoStatement sharedStatement = (DaoStatement)this.deleteStatement;
            // Each acquired statement is paired with a release in the outer finally. It is
            // released even if beginTransaction, the execute or endTransaction throws.
            SqliteStatement statement = sharedStatement.acquire();
            if (title == null) {
                statement.bindNull(1);
            } else {
                // Parameter 1 is the title and parameter 2 is the id. A null title is bound as SQL
                // NULL.
                statement.bindString(1, title);
            }
            statement.bindLong(2, id);
            try {
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // This is reached only if executeUpdateDelete returns normally. Otherwise
                    // endTransaction rolls the delete back.
                    roomDatabase.setTransactionSuccessful();
                }
                finally {
                    roomDatabase.endTransaction();
                }
            }
            finally {
                sharedStatement.release(statement);
            }
            return;
        }
        // The kind 2 path repeats the steps above unchanged.
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DaoStatement sharedStatement = (DaoStatement)this.deleteStatement;
        SqliteStatement statement = sharedStatement.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        statement.bindLong(2, id);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Deletes by title alone through deleteByTitleStatement. Only one parameter is bound, and the
     * two kind paths do the same work.
     */
    @Override
    public void deleteByTitle(String title) {
        if (this.kind != 2) {
            RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
            roomDatabase.assertNotSuspendingTransaction();
            DaoStatement sharedStatement = (DaoStatement)this.deleteByTitleStatement;
            SqliteStatement statement = sharedStatement.acquire();
            // A null title is bound as SQL NULL, and its effect depends on the statement's SQL.
            if (title == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, title);
            }
            try {
                roomDatabase.beginTransaction();
                try {
                    // The update runs inside its own transaction, and setTransactionSuccessful is
                    // skipped if it throws.
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                }
                finally {
                    roomDatabase.endTransaction();
                }
            }
            finally {
                // The statement goes back to its DaoStatement whatever happens inside the
                // transaction.
                sharedStatement.release(statement);
            }
            return;
        }
        // The path for kind 2 repeats the same steps with no difference.
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        DaoStatement sharedStatement = (DaoStatement)this.deleteByTitleStatement;
        SqliteStatement statement = sharedStatement.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Returns up to limit messages with an id strictly greater than id for one title. The query
     * has no ORDER BY, so row order is whatever SQLite yields. Kind 2 reads `qq-messages` and any
     * other kind reads `wechat-messages`.
     */
    @Override
    public ChatMessage[] loadNewerMessages(String title, long id, int limit) {
        RoomQuery roomQuery;
        RoomDatabase roomDatabase;
        if (this.kind != 2) {
            roomDatabase = (ChatMonitorDatabase_Impl)this.database;
            // Three placeholders, matching the 3 passed to acquire: title, lower id bound and
            // limit.
            roomQuery = RoomQuery.acquire(3, "SELECT * FROM `wechat-messages` WHERE title = ? AND id > ? limit ?");
            if (title == null) {
                roomQuery.bindNull(1);
            } else {
                roomQuery.bindString(1, title);
            }
            roomQuery.bindLong(2, id);
            // Unlike the older-message lookups, the limit here is the caller's. In SQLite a
            // negative LIMIT means no limit.
            roomQuery.bindLong(3, limit);
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = roomDatabase.query(roomQuery, null);
            try {
                int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
                int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
                int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
                int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
                int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
                int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
                int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
                int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
                int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
                // WeChat rows become WechatMessage objects, whose fields are msgId, msgType,
                // status and source instead of the QQ names.
                WechatMessage[] messages = new WechatMessage[cursor.getCount()];
                int row = 0;
                while (cursor.moveToNext()) {
                    WechatMessage message = new WechatMessage();
                    message.msgId = cursor.getLong(idColumn);
                    message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                    message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                    message.timestamp = cursor.getLong(timeColumn);
                    message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                    int ordinal = cursor.getInt(contentTypeColumn);
                    // Selector 19 is used for contentType on WeChat rows; type and reference use 2
                    // and 6.
                    message.msgType = EnumConverter.values(19)[ordinal];
                    ordinal = cursor.getInt(typeColumn);
                    message.status = EnumConverter.values(2)[ordinal];
                    ordinal = cursor.getInt(referenceColumn);
                    message.source = EnumConverter.values(6)[ordinal];
                    messages[row] = message;
                    ++row;
                }
                return messages;
            }
            finally {
                // Closing and releasing in finally keeps the pooled query reusable after an
                // exception.
                cursor.close();
                roomQuery.release();
            }
        }
        // Only kind 2 reaches this point, and it reads the same columns from `qq-messages`.
        roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomQuery = RoomQuery.acquire(3, "SELECT * FROM `qq-messages` WHERE title = ? AND id > ? limit ?");
        if (title == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, title);
        }
        roomQuery.bindLong(2, id);
        roomQuery.bindLong(3, limit);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // The rows are mapped inline rather than through readQqMessages, but with the same
            // selectors 29, 2 and 6.
            NotificationMessage[] messages = new NotificationMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                NotificationMessage notificationMessage = new NotificationMessage();
                notificationMessage.messageId = cursor.getLong(idColumn);
                notificationMessage.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                notificationMessage.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                notificationMessage.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                notificationMessage.timestamp = cursor.getLong(timeColumn);
                notificationMessage.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                notificationMessage.type = EnumConverter.values(29)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                notificationMessage.source = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                notificationMessage.sendState = EnumConverter.values(6)[ordinal];
                messages[row] = notificationMessage;
                ++row;
            }
            return messages;
        }
        finally {
            // The cursor and query are freed here, as in the WeChat branch.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Pages backwards through one title with a caller-supplied page size. Non-QQ kinds hand the
     * call to loadOlderWechatByTitle.
     */
    @Override
    public ChatMessage[] loadOlderByTitle(String title, long id, int limit) {
        if (this.kind != 2) {
            return this.loadOlderWechatByTitle(title, id, limit);
        }
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        // Example with limit 3, id 10 and ids 1 to 12 present: the inner query yields 9, 8, 7 and
        // the outer query returns 7, 8, 9.
        RoomQuery roomQuery = RoomQuery.acquire(3, "SELECT * FROM (SELECT * FROM `qq-messages` WHERE title = ? AND id < ? ORDER BY id DESC LIMIT ?)A ORDER BY id");
        if (title == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, title);
        }
        roomQuery.bindLong(2, id);
        // LIMIT is bound last, after the title and the upper id bound.
        roomQuery.bindLong(3, limit);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // An empty result gives a zero-length array, never null.
            NotificationMessage[] messages = new NotificationMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                NotificationMessage notificationMessage = new NotificationMessage();
                notificationMessage.messageId = cursor.getLong(idColumn);
                notificationMessage.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                notificationMessage.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                notificationMessage.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                notificationMessage.timestamp = cursor.getLong(timeColumn);
                notificationMessage.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                notificationMessage.type = EnumConverter.values(29)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                notificationMessage.source = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                notificationMessage.sendState = EnumConverter.values(6)[ordinal];
                messages[row] = notificationMessage;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Does not test kind; it inserts through whatever InsertAdapter the constructor built. It
     * returns the id that insertAndReturnId produced.
     */
    public long insertQqMessage(NotificationMessage notificationMessage) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The transaction begins only after the assertion passes, so a failing assertion never
        // leaves a transaction open.
        roomDatabase.beginTransaction();
        try {
            long id = ((InsertAdapter)this.insertAdapter).insertAndReturnId(notificationMessage);
            // The id is returned only after the commit mark; if the insert throws, endTransaction
            // rolls it back and no id is returned.
            roomDatabase.setTransactionSuccessful();
            return id;
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Same steps as insertQqMessage but takes a WechatMessage. Its target table follows the
     * adapter built for this instance, not the method name.
     */
    public long insertWechatMessage(WechatMessage message) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long id = ((InsertAdapter)this.insertAdapter).insertAndReturnId(message);
            roomDatabase.setTransactionSuccessful();
            return id;
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Always reads `wechat-messages`, whatever the kind. It returns every message for the title
     * with time strictly after the given time, ordered by ascending id.
     */
    public WechatMessage[] loadWechatSince(String title, long time) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        // The inner ORDER BY id DESC has no LIMIT, so the outer ORDER BY id alone sets the final
        // ascending order.
        RoomQuery roomQuery = RoomQuery.acquire(2, "SELECT * FROM (SELECT * FROM `wechat-messages` WHERE title = ? AND time > ? ORDER BY id DESC)A ORDER BY id");
        if (title == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, title);
        }
        // Time is compared with a strict greater-than, so a row with exactly this time is left
        // out.
        roomQuery.bindLong(2, time);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // The result array length equals the number of matching rows.
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns recalled messages, newest first. For kind 2 these are QQ rows with contentType 10;
     * for other kinds they are WeChat rows with contentType 7 whose content is not one fixed text.
     */
    public ChatMessage[] loadRecalledMessages() {
        // This query has no placeholders, which is why acquire gets 0. A row whose content is NULL
        // fails the `!=` test and is left out.
        RoomQuery roomQuery = RoomQuery.acquire(0, "SELECT * FROM `wechat-messages` WHERE contentType = 7 AND content != '\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f\n(\u53ea\u80fd\u67e5\u770b\u65b0\u64a4\u56de\u6d88\u606f)' ORDER BY id DESC");
        // Kind 2 replaces the query with a one-placeholder query on `qq-messages`.
        if (this.kind == 2) {
            // A QQ recall is stored as contentType 10 (type 11, RECALL).
            roomQuery = RoomQuery.acquire(1, "SELECT * FROM `qq-messages` WHERE contentType = ? ORDER BY id DESC");
            // The contentType value is bound as a long to the single placeholder.
            roomQuery.bindLong(1, 10);
        }
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        // The QQ cursor is handed to readQqMessages, which also closes it and releases the query.
        if (this.kind == 2) {
            return readQqMessages(cursor, roomQuery);
        }
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // Non-QQ rows are mapped inline to WechatMessage, with the same column handling as the
            // other WeChat reads.
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns one message per title: the row with the highest id in each title group, newest
     * first. All rows with a NULL title form a single group and yield one row.
     */
    public ChatMessage[] loadLatestPerTitle() {
        String sql = "SELECT * FROM `wechat-messages` WHERE id IN(SELECT max(id) FROM `wechat-messages` GROUP BY title) ORDER BY id DESC";
        // The QQ DAO runs the same query on its own table.
        RoomQuery roomQuery = RoomQuery.acquire(0, this.kind == 2 ? sql.replace("`wechat-messages`", "`qq-messages`") : sql);
        // The database is cast only after the query is acquired; the order does not matter because
        // neither step touches the other.
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        // QQ results go through readQqMessages; other kinds map WechatMessage rows below.
        if (this.kind == 2) {
            return readQqMessages(cursor, roomQuery);
        }
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // There is one array slot per distinct title found.
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * The WeChat counterpart of the QQ branch of loadOlderMessages. It returns up to 6 messages
     * older than id for one title and sender, in ascending id order.
     */
    public WechatMessage[] loadOlderWechatByName(long id, String title, String name) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        // Four placeholders: title, name, upper id bound and limit.
        RoomQuery roomQuery = RoomQuery.acquire(4, "SELECT * FROM (SELECT * FROM `wechat-messages` WHERE title = ? AND name = ? AND id < ? ORDER BY id DESC LIMIT ?)A ORDER BY id");
        if (title == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, title);
        }
        if (name == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, name);
        }
        roomQuery.bindLong(3, id);
        // As in the QQ version, the page size is fixed at 6.
        roomQuery.bindLong(4, 6L);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // A null title or name matches nothing and gives an empty array.
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Returns up to limit WeChat messages with id below the given id for one title, in ascending
     * id order. Unlike loadOlderWechatByName it does not filter by sender.
     */
    public WechatMessage[] loadOlderWechatByTitle(String title, long id, int limit) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        // Example with limit 2, id 5 and ids 1 to 8: the inner query yields 4, 3 and the result is
        // 3, 4.
        RoomQuery roomQuery = RoomQuery.acquire(3, "SELECT * FROM (SELECT * FROM `wechat-messages` WHERE title = ? AND id < ? ORDER BY id DESC LIMIT ?)A ORDER BY id");
        if (title == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, title);
        }
        roomQuery.bindLong(2, id);
        // The limit comes from the caller, the same as in loadOlderByTitle.
        roomQuery.bindLong(3, limit);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Searches for messages whose content contains keyword, ignoring case, and returns at most
     * 100, newest first. A startTime or endTime of 0 or less disables that bound. An empty filter
     * string disables that filter; otherwise excludeTitle or excludeName false keeps rows
     * containing the text and true keeps rows lacking it.
     */
    public ChatMessage[] searchMessages(String keyword, String titleFilter, boolean excludeTitle, String nameFilter, boolean excludeName, long startTime, long endTime) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        // Each placeholder needs its own binding, so every value is bound at each place it
        // appears. lower() in SQLite folds only ASCII letters, so case-insensitive matching covers
        // ASCII text only.
        String sql = "SELECT * FROM `wechat-messages` WHERE length(?) > 0 AND instr(lower(content), lower(?)) > 0 AND (? <= 0 OR time >= ?) AND (? <= 0 OR time <= ?) AND (length(?) = 0 OR ((? = 0 AND instr(lower(title), lower(?)) > 0) OR (? = 1 AND instr(lower(title), lower(?)) = 0))) AND (length(?) = 0 OR ((? = 0 AND instr(lower(name), lower(?)) > 0) OR (? = 1 AND instr(lower(name), lower(?)) = 0))) ORDER BY id DESC LIMIT ?";
        // The QQ DAO runs the same search on its own table.
        RoomQuery roomQuery = RoomQuery.acquire(17, this.kind == 2 ? sql.replace("`wechat-messages`", "`qq-messages`") : sql);
        // The keyword fills placeholders 1 and 2. A null keyword makes length(?) > 0 evaluate to
        // NULL, so no row matches. An empty keyword fails the test and also returns nothing.
        if (keyword == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, keyword);
        }
        if (keyword == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, keyword);
        }
        // Each bound is bound twice: once for the `<= 0` switch and once for the comparison.
        // Example: startTime 0 turns the first test into `0 <= 0`, which is true, so there is no
        // lower limit.
        roomQuery.bindLong(3, startTime);
        roomQuery.bindLong(4, startTime);
        roomQuery.bindLong(5, endTime);
        roomQuery.bindLong(6, endTime);
        // Placeholders 7 to 11 hold the title filter. A null filter makes both length(?) = 0 and
        // the instr tests NULL, so every row drops out, whereas an empty string turns the filter
        // off.
        if (titleFilter == null) {
            roomQuery.bindNull(7);
        } else {
            roomQuery.bindString(7, titleFilter);
        }
        // The mode is 0 to keep titles containing the filter and 1 to keep titles without it.
        // Example: filter "grp" with excludeTitle true keeps "Family" and drops "work grp".
        long titleMode = excludeTitle ? 1 : 0;
        roomQuery.bindLong(8, titleMode);
        if (titleFilter == null) {
            roomQuery.bindNull(9);
        } else {
            roomQuery.bindString(9, titleFilter);
        }
        roomQuery.bindLong(10, titleMode);
        if (titleFilter == null) {
            roomQuery.bindNull(11);
        } else {
            roomQuery.bindString(11, titleFilter);
        }
        // Placeholders 12 to 16 repeat the title scheme for the sender name, with the same null
        // and empty behaviour.
        if (nameFilter == null) {
            roomQuery.bindNull(12);
        } else {
            roomQuery.bindString(12, nameFilter);
        }
        long nameMode = excludeName ? 1 : 0;
        roomQuery.bindLong(13, nameMode);
        if (nameFilter == null) {
            roomQuery.bindNull(14);
        } else {
            roomQuery.bindString(14, nameFilter);
        }
        roomQuery.bindLong(15, nameMode);
        if (nameFilter == null) {
            roomQuery.bindNull(16);
        } else {
            roomQuery.bindString(16, nameFilter);
        }
        // The row cap is fixed at 100.
        roomQuery.bindLong(17, 100L);
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(roomQuery, null);
        // Kind 2 hands its cursor to readQqMessages, which owns closing it.
        if (this.kind == 2) {
            return readQqMessages(cursor, roomQuery);
        }
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            // The WeChat search results are mapped inline, as in the other WeChat reads.
            WechatMessage[] messages = new WechatMessage[cursor.getCount()];
            int row = 0;
            while (cursor.moveToNext()) {
                WechatMessage message = new WechatMessage();
                message.msgId = cursor.getLong(idColumn);
                message.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                message.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                message.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                message.timestamp = cursor.getLong(timeColumn);
                message.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                int ordinal = cursor.getInt(contentTypeColumn);
                message.msgType = EnumConverter.values(19)[ordinal];
                ordinal = cursor.getInt(typeColumn);
                message.status = EnumConverter.values(2)[ordinal];
                ordinal = cursor.getInt(referenceColumn);
                message.source = EnumConverter.values(6)[ordinal];
                messages[row] = message;
                ++row;
            }
            return messages;
        }
        finally {
            cursor.close();
            roomQuery.release();
        }
    }

    /** Reads QQ rows, then closes the cursor and releases the query. */
    public NotificationMessage[] readQqMessages(Cursor cursor, RoomQuery roomQuery) {
        // The caller hands over ownership: this method closes the cursor and releases the query in
        // finally, so neither may be used after it returns or throws.
        try {
            int idColumn = PrefsHelper.columnIndexOf(cursor, "id");
            int titleColumn = PrefsHelper.columnIndexOf(cursor, "title");
            int nameColumn = PrefsHelper.columnIndexOf(cursor, "name");
            int contentColumn = PrefsHelper.columnIndexOf(cursor, "content");
            int timeColumn = PrefsHelper.columnIndexOf(cursor, "time");
            int srcColumn = PrefsHelper.columnIndexOf(cursor, "src");
            int contentTypeColumn = PrefsHelper.columnIndexOf(cursor, "contentType");
            int typeColumn = PrefsHelper.columnIndexOf(cursor, "type");
            int referenceColumn = PrefsHelper.columnIndexOf(cursor, "reference");
            NotificationMessage[] messages = new NotificationMessage[cursor.getCount()];
            // i moves forward once per row, staying in step with the array sized from getCount.
            for (int i = 0; cursor.moveToNext(); i++) {
                NotificationMessage notificationMessage = new NotificationMessage();
                notificationMessage.messageId = cursor.getLong(idColumn);
                notificationMessage.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                notificationMessage.sender = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                notificationMessage.content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                notificationMessage.timestamp = cursor.getLong(timeColumn);
                notificationMessage.extra = cursor.isNull(srcColumn) ? null : cursor.getString(srcColumn);
                // Selectors 29, 2 and 6 match the ones used by the inline QQ mappings, so every QQ
                // read gives the same field values.
                notificationMessage.type = EnumConverter.values(29)[cursor.getInt(contentTypeColumn)];
                notificationMessage.source = EnumConverter.values(2)[cursor.getInt(typeColumn)];
                notificationMessage.sendState = EnumConverter.values(6)[cursor.getInt(referenceColumn)];
                messages[i] = notificationMessage;
            }
            return messages;
        }
        finally {
            // The cursor is closed before the query is released.
            cursor.close();
            roomQuery.release();
        }
    }

    /**
     * Passes the message to the EntityUpdateDeleteAdapter inside a transaction and discards any
     * result handle returns. It does not test kind.
     */
    public void replaceQqMessage(NotificationMessage notificationMessage) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityUpdateDeleteAdapter)this.replaceAdapter).handle(notificationMessage);
            // This is reached only if handle returns normally; otherwise endTransaction discards
            // the change.
            roomDatabase.setTransactionSuccessful();
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Same transaction steps as replaceQqMessage but for a WechatMessage. The table it writes
     * depends on the adapter built for this instance.
     */
    public void replaceWechatMessage(WechatMessage message) {
        RoomDatabase roomDatabase = (ChatMonitorDatabase_Impl)this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityUpdateDeleteAdapter)this.replaceAdapter).handle(message);
            // The commit mark follows the adapter call, so an exception from handle leaves the
            // database unchanged.
            roomDatabase.setTransactionSuccessful();
        }
        finally {
            roomDatabase.endTransaction();
        }
    }
}
