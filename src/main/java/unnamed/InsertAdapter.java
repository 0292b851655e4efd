/*
 * Gives the insert SQL for the table chosen by kind and binds one entity's fields into it.
 * createQuery supplies the text. bind fills the placeholders in the same column order from an
 * entity of the matching class. The insert methods take a statement from the base class, bind and
 * execute it, and hand it back in finally. Any kind other than 0 through 4 falls to the default
 * branch.
 */
package unnamed;

/**
 * Room's EntityInsertionAdapter for every table, told apart by kind: 0 conditions, 1
 * notification records, 2 QQ messages, 3 rules, 4 vibrations, 5 WeChat messages. An id of 0 lets
 * the table choose the next id; any other id is kept.
 */
public final class InsertAdapter extends SharedStatement {
    public final int kind;
    public final Object dao;

    public InsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a conflicting insert, such as an explicit id already in use, fail instead
        // of replacing the existing row.
        switch (kind) {
            case 0:
                return "INSERT OR ABORT INTO `conditions` (`id`,`order`,`scope`,`function`,`keyword`,`rule_id`,`software`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `notification-messages` (`id`,`title`,`text`,`packageName`,`appName`,`channelId`,`group`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `qq-messages` (`id`,`title`,`name`,`content`,`time`,`src`,`contentType`,`type`,`reference`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `rules` (`id`,`order`,`title`,`ringName`,`ringType`,`keyword`,`enabled`,`vibrateWhenSilent`,`ringWhenSilent`,`cancelNotification`,`showNotification`,`noticeOnChatWindow`,`repeatReminderEnabled`,`repeatReminderIntervalSeconds`,`repeatReminderTimes`,`vibration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `vibrations` (`id`,`title`,`vibeList`,`order`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR ABORT INTO `wechat-messages` (`id`,`title`,`name`,`content`,`time`,`src`,`contentType`,`type`,`reference`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds a null string as SQL NULL and any other string as text, so optional text columns may
     * hold null.
     */
    public static void bindText(SqliteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Placeholder numbers must match createQuery's column order for the same kind. An entity of
     * the wrong class fails the cast with ClassCastException.
     */
    public void bind(SqliteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                FilterRule condition = (FilterRule) entity;
                statement.bindLong(1, condition.id);
                statement.bindLong(2, condition.order);
                // The scope, function and software fields are stored as the numbers
                // EnumConverter.ordinal gives.
                statement.bindLong(3, EnumConverter.ordinal(condition.scope));
                statement.bindLong(4, EnumConverter.ordinal(condition.function));
                bindText(statement, 5, condition.keyword);
                statement.bindLong(6, condition.ruleId);
                statement.bindLong(7, EnumConverter.ordinal(condition.software));
                return;
            }
            case 1: {
                NotificationRecord record = (NotificationRecord) entity;
                statement.bindLong(1, record.id);
                bindText(statement, 2, record.title);
                bindText(statement, 3, record.text);
                bindText(statement, 4, record.packageName);
                bindText(statement, 5, record.appName);
                bindText(statement, 6, record.channelId);
                bindText(statement, 7, record.group);
                statement.bindLong(8, record.time);
                return;
            }
            case 2: {
                NotificationMessage message = (NotificationMessage) entity;
                statement.bindLong(1, message.messageId);
                bindText(statement, 2, message.title);
                bindText(statement, 3, message.sender);
                bindText(statement, 4, message.content);
                statement.bindLong(5, message.timestamp);
                bindText(statement, 6, message.extra);
                // The type, source and sendState fields fill the contentType, type and reference
                // columns, in that order.
                statement.bindLong(7, EnumConverter.ordinal(message.type));
                statement.bindLong(8, EnumConverter.ordinal(message.source));
                statement.bindLong(9, EnumConverter.ordinal(message.sendState));
                return;
            }
            case 3: {
                MatchRule rule = (MatchRule) entity;
                statement.bindLong(1, rule.id);
                statement.bindLong(2, rule.order);
                bindText(statement, 3, rule.title);
                bindText(statement, 4, rule.ringName);
                statement.bindLong(5, rule.ringType);
                bindText(statement, 6, rule.keyword);
                // Booleans are stored as 1 or 0.
                statement.bindLong(7, rule.enabled ? 1 : 0);
                statement.bindLong(8, rule.vibrateWhenSilent ? 1 : 0);
                statement.bindLong(9, rule.ringWhenSilent ? 1 : 0);
                statement.bindLong(10, rule.cancelNotification ? 1 : 0);
                statement.bindLong(11, rule.showNotification ? 1 : 0);
                statement.bindLong(12, rule.noticeOnChatWindow ? 1 : 0);
                statement.bindLong(13, rule.repeatReminderEnabled ? 1 : 0);
                statement.bindLong(14, rule.repeatReminderIntervalSeconds);
                statement.bindLong(15, rule.repeatReminderTimes);
                // A rule with no vibration stores -1, not NULL; otherwise the column gets the
                // pattern's id.
                statement.bindLong(16, rule.vibration == null ? -1 : rule.vibration.id);
                return;
            }
            case 4: {
                VibrationPattern pattern = (VibrationPattern) entity;
                statement.bindLong(1, pattern.id);
                bindText(statement, 2, pattern.title);
                // Each duration is followed by ", ", so [100, 200] becomes "100, 200, " and an
                // empty list becomes "". The result is never null, so bindString is used directly.
                StringBuilder vibeList = new StringBuilder();
                for (long duration : pattern.vibeList) {
                    vibeList.append(duration);
                    vibeList.append(", ");
                }
                statement.bindString(3, vibeList.toString());
                statement.bindLong(4, pattern.order);
                return;
            }
            // Every kind not listed above, 5 included, binds a WechatMessage.
            default: {
                WechatMessage message = (WechatMessage) entity;
                statement.bindLong(1, message.msgId);
                bindText(statement, 2, message.title);
                bindText(statement, 3, message.sender);
                bindText(statement, 4, message.content);
                statement.bindLong(5, message.timestamp);
                bindText(statement, 6, message.extra);
                // For this table, msgType, status and source fill contentType, type and reference
                // in that order.
                statement.bindLong(7, EnumConverter.ordinal(message.msgType));
                statement.bindLong(8, EnumConverter.ordinal(message.status));
                statement.bindLong(9, EnumConverter.ordinal(message.source));
            }
        }
    }

    /** Inserts the entity and returns its row id. */
    public long insertAndReturnId(Object entity) {
        // The finally below returns the statement even when bind or the insert throws.
        SqliteStatement statement = acquire();
        try {
            bind(statement, entity);
            // The value executeInsert returns is passed back as the new row's id.
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public void insertAll(Object[] entities) {
        SqliteStatement statement = acquire();
        try {
            // One statement is rebound for each entity, in array order. If an entity fails, the
            // exception leaves the loop, and the entities before it have already been executed.
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
