/*
 * Reads and writes the app's rules, vibration patterns and kept notifications through one Room
 * database; kind picks which insert, update and delete statements the constructor builds. Inserts
 * and updates go through insertOne or updateAll, which wrap the adapter call in a transaction.
 * Reads go through run, which returns an open cursor the reader must close. queryRules first loads
 * every vibration pattern into a map by id, then the rules, then all conditions, and attaches each
 * condition to its rule by rule_id.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The DAOs of rules (kind 0), vibration patterns (kind 1) and kept notifications (kind 2), in one
 * class as R8 merged them. Writes run in their own transaction.
 */
public final class DaoImpl implements RuleDao, VibrationDao, NotificationDao {
    public final int kind;
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    /**
     * Set per kind in the constructor: deleteByKeysHandler only for kinds other than 0 and 1,
     * updateAdapter only for kinds 0 and 1.
     */
    public Object deleteHandler;
    public Object updateAdapter;
    public Object deleteByKeysHandler;

    public DaoImpl(RoomDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
        // Any kind other than 0 or 1 takes the notification branch, so kind 2 and unknown values
        // build the same statements.
        switch (kind) {
            case 0:
                this.insertAdapter = new InsertAdapter(this, database, 3);
                this.deleteHandler = new EntityUpdateDeleteAdapter(database, 3);
                this.updateAdapter = new EntityUpdateDeleteAdapter(database, 4);
                return;
            case 1:
                this.insertAdapter = new InsertAdapter(this, database, 4);
                this.deleteHandler = new EntityUpdateDeleteAdapter(database, 5);
                this.updateAdapter = new EntityUpdateDeleteAdapter(database, 6);
                return;
            default:
                this.insertAdapter = new InsertAdapter(this, database, 1);
                this.deleteHandler = new DaoStatement(database, 8);
                this.deleteByKeysHandler = new DaoStatement(database, 9);
        }
    }

    public long insertRule(MatchRule rule) {
        return insertOne(rule);
    }

    public long insertVibration(VibrationPattern pattern) {
        return insertOne(pattern);
    }

    @Override
    public long insert(NotificationRecord notification) {
        return insertOne(notification);
    }

    /**
     * The id comes from the insert adapter of this DAO's kind. Without setTransactionSuccessful
     * before endTransaction the insert would be rolled back; an exception from the adapter skips
     * that call, so nothing is kept.
     */
    public long insertOne(Object entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public void updateRules(MatchRule[] rules) {
        updateAll(rules);
    }

    public void updateVibrations(VibrationPattern[] patterns) {
        updateAll(patterns);
    }

    /**
     * All entities are updated in one transaction, so an exception on any of them rolls back the
     * ones before it; an empty array commits nothing.
     */
    public void updateAll(Object[] entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                ((EntityUpdateDeleteAdapter) updateAdapter).handle(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Every rule in list order, with its vibration pattern and conditions. */
    public MatchRule[] getAllRules() {
        return queryRules(RoomQuery.acquire(0, "SELECT * FROM `rules` ORDER BY `order`"));
    }

    /** The rule added last, or null when there is none. */
    public MatchRule queryLatest() {
        // LIMIT 1 narrows only the rule rows; queryRules still reads every vibration and every
        // condition to fill in the one rule.
        MatchRule[] rules = queryRules(RoomQuery.acquire(0, "SELECT * FROM `rules` ORDER BY id DESC LIMIT 1"));
        return rules.length == 0 ? null : rules[0];
    }

    public MatchRule[] queryRules(RoomQuery query) {
        // Vibrations are loaded first so each rule row can look up its pattern by the id stored in
        // its vibration column.
        HashMap<Long, VibrationPattern> patterns = new HashMap<>();
        for (VibrationPattern pattern : getAllVibrations()) {
            patterns.put(pattern.id, pattern);
        }
        HashMap<Long, MatchRule> byId = new HashMap<>();
        ArrayList<MatchRule> rules = new ArrayList<>();
        Cursor cursor = run(query);
        try {
            while (cursor.moveToNext()) {
                MatchRule rule = new MatchRule();
                rule.id = cursor.getLong(column(cursor, "id"));
                rule.order = cursor.getInt(column(cursor, "order"));
                rule.title = text(cursor, "title");
                rule.ringName = text(cursor, "ringName");
                rule.ringType = cursor.getInt(column(cursor, "ringType"));
                rule.keyword = text(cursor, "keyword");
                rule.enabled = cursor.getInt(column(cursor, "enabled")) != 0;
                rule.vibrateWhenSilent = cursor.getInt(column(cursor, "vibrateWhenSilent")) != 0;
                rule.ringWhenSilent = cursor.getInt(column(cursor, "ringWhenSilent")) != 0;
                rule.cancelNotification = cursor.getInt(column(cursor, "cancelNotification")) != 0;
                rule.showNotification = cursor.getInt(column(cursor, "showNotification")) != 0;
                rule.noticeOnChatWindow = cursor.getInt(column(cursor, "noticeOnChatWindow")) != 0;
                rule.repeatReminderEnabled = cursor.getInt(column(cursor, "repeatReminderEnabled")) != 0;
                rule.repeatReminderIntervalSeconds = cursor.getInt(column(cursor, "repeatReminderIntervalSeconds"));
                rule.repeatReminderTimes = cursor.getInt(column(cursor, "repeatReminderTimes"));
                // An id with no matching pattern leaves rule.vibration null.
                rule.vibration = patterns.get(cursor.getLong(column(cursor, "vibration")));
                rules.add(rule);
                byId.put(rule.id, rule);
            }
        } finally {
            cursor.close();
        }
        // This query is not narrowed by the first one: every condition is read in order-column
        // order, so each rule's list keeps that order. Conditions whose rule_id was not among the
        // rule rows read are skipped.
        cursor = run(RoomQuery.acquire(0, "SELECT * FROM `conditions` ORDER BY `order`"));
        try {
            while (cursor.moveToNext()) {
                MatchRule rule = byId.get(cursor.getLong(column(cursor, "rule_id")));
                if (rule == null) {
                    continue;
                }
                FilterRule condition = new FilterRule();
                condition.id = cursor.getLong(column(cursor, "id"));
                condition.order = cursor.getInt(column(cursor, "order"));
                // The stored integers are indexes into EnumConverter's value arrays; a number
                // outside an array's range throws ArrayIndexOutOfBoundsException.
                condition.scope = EnumConverter.values(4)[cursor.getInt(column(cursor, "scope"))];
                condition.function = EnumConverter.values(7)[cursor.getInt(column(cursor, "function"))];
                condition.keyword = text(cursor, "keyword");
                condition.ruleId = rule.id;
                condition.software = EnumConverter.values(3)[cursor.getInt(column(cursor, "software"))];
                rule.conditions.add(condition);
            }
        } finally {
            cursor.close();
        }
        return rules.toArray(new MatchRule[0]);
    }

    /** Every vibration pattern in list order. */
    public VibrationPattern[] getAllVibrations() {
        ArrayList<VibrationPattern> patterns = new ArrayList<>();
        Cursor cursor = run(RoomQuery.acquire(0, "SELECT * FROM `vibrations` ORDER BY `order`"));
        try {
            while (cursor.moveToNext()) {
                VibrationPattern pattern = new VibrationPattern();
                pattern.id = cursor.getLong(column(cursor, "id"));
                pattern.title = text(cursor, "title");
                pattern.order = cursor.getInt(column(cursor, "order"));
                // The text is "a, b, ", every value followed by ", ".
                String list = text(cursor, "vibeList");
                // String.split drops trailing empty strings, so the text 100, 200, gives the two
                // parts 100 and 200. Null or blank text gives an empty list, and a part that is
                // not a number throws NumberFormatException.
                String[] parts = list == null || list.trim().isEmpty() ? new String[0] : list.split(",\\s*");
                pattern.vibeList = new long[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    pattern.vibeList[i] = Long.parseLong(parts[i].trim());
                }
                patterns.add(pattern);
            }
        } finally {
            cursor.close();
        }
        return patterns.toArray(new VibrationPattern[0]);
    }

    @Override
    public NotificationRecord[] getAllFromLimit() {
        // Every kept notification, oldest time first.
        return queryNotifications(RoomQuery.acquire(0, "SELECT * FROM `notification-messages` ORDER BY time"));
    }

    @Override
    public NotificationRecord[] getAllFromTimeLimit(long time) {
        // The bound is inclusive, so a record whose time equals the argument is returned; the
        // placeholder is bound at index 1, as SQL arguments count from 1.
        RoomQuery query = RoomQuery.acquire(1, "SELECT * FROM `notification-messages` WHERE time >= ? ORDER BY time");
        query.bindLong(1, time);
        return queryNotifications(query);
    }

    public NotificationRecord[] queryNotifications(RoomQuery query) {
        Cursor cursor = run(query);
        try {
            // The array is sized from the row count and filled in cursor order, so it has no null
            // slots.
            NotificationRecord[] records = new NotificationRecord[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                NotificationRecord record = new NotificationRecord();
                record.id = cursor.getLong(column(cursor, "id"));
                record.title = text(cursor, "title");
                record.text = text(cursor, "text");
                record.packageName = text(cursor, "packageName");
                record.appName = text(cursor, "appName");
                record.channelId = text(cursor, "channelId");
                record.group = text(cursor, "group");
                record.time = cursor.getLong(column(cursor, "time"));
                records[i] = record;
            }
            return records;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query in finally, once the cursor has been made or the query has thrown. The
     * returned cursor is open and the caller must close it, as every reader here does in its own
     * finally.
     */
    public Cursor run(RoomQuery query) {
        database.assertNotSuspendingTransaction();
        try {
            return database.query(query, null);
        } finally {
            query.release();
        }
    }

    public static int column(Cursor cursor, String name) {
        return PrefsHelper.getColumnIndexOrThrow(cursor, name);
    }

    public static String text(Cursor cursor, String name) {
        int index = column(cursor, name);
        // isNull is checked first so a NULL column always gives Java null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
