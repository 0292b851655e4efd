/*
 * Room-style statement adapter that serves eight update or delete statements over the conditions,
 * qq-messages, rules, vibrations and wechat-messages tables, chosen by statementType.
 * createQuery() returns the SQL text and bind() fills its placeholders from an entity of the
 * matching class, so both methods must use the same statementType numbering and the same column
 * order. Deletes bind only the id; updates bind every column and then bind the id again for the
 * WHERE clause. Booleans are stored as 1 or 0 and enum fields as numbers.
 */
package unnamed;

final public class EntityUpdateDeleteAdapter extends SqlStatementBase {
    /**
     * Selects both the SQL and the binding: 0 and 1 conditions, 2 qq-messages, 3 and 4 rules, 5
     * and 6 vibrations, and any other value wechat-messages.
     */
    final public int statementType;

    @Override
    public String createQuery() {
        switch (statementType) {
            case 0:
                return "DELETE FROM `conditions` WHERE `id` = ?";
            case 1:
                // UPDATE OR ABORT makes a constraint failure abort this statement and undo its
                // changes; the eight placeholders are filled by bind() case 1 in exactly this
                // order.
                return "UPDATE OR ABORT `conditions` SET `id` = ?,`order` = ?,`scope` = ?,`function` = ?,`keyword` = ?,`rule_id` = ?,`software` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `qq-messages` SET `id` = ?,`title` = ?,`name` = ?,`content` = ?,`time` = ?,`src` = ?,`contentType` = ?,`type` = ?,`reference` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `rules` WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `rules` SET `order` = ?,`title` = ?,`ringName` = ?,`ringType` = ?,`keyword` = ?,`enabled` = ?,`vibrateWhenSilent` = ?,`ringWhenSilent` = ?,`id` = ?,`cancelNotification` = ?,`showNotification` = ?,`noticeOnChatWindow` = ?,`repeatReminderEnabled` = ?,`repeatReminderIntervalSeconds` = ?,`repeatReminderTimes` = ?,`vibration` = ? WHERE `id` = ?";
            case 5:
                return "DELETE FROM `vibrations` WHERE `id` = ?";
            case 6:
                return "UPDATE OR ABORT `vibrations` SET `id` = ?,`title` = ?,`vibeList` = ?,`order` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `wechat-messages` SET `id` = ?,`title` = ?,`name` = ?,`content` = ?,`time` = ?,`src` = ?,`contentType` = ?,`type` = ?,`reference` = ? WHERE `id` = ?";
        }
    }

    @Override
    public void bind(SqliteStatement sqlStatement, Object object) {
        // SQLite placeholders are numbered from 1, and each case below binds indices in the same
        // order as the columns in createQuery(); a null string is bound with bindNull rather than
        // bindString.
        String ruleTitle;
        String ruleKeyword;
        String conditionKeyword;
        String messageExtra;
        String chatTitle;
        switch (statementType) {
            case 0:
                sqlStatement.bindLong(1, ((FilterRule) object).id);
                return;
            case 1:
                // Case 1 stores a FilterRule in the conditions table; indices 1 to 7 follow the
                // SET list and index 8 repeats the id for WHERE.
                FilterRule condition = (FilterRule) object;
                sqlStatement.bindLong(1, condition.id);
                sqlStatement.bindLong(2, condition.order);
                // Enum fields are written as the number EnumConverter.ordinal returns for them.
                sqlStatement.bindLong(3, EnumConverter.ordinal(condition.scope));
                sqlStatement.bindLong(4, EnumConverter.ordinal(condition.function));
                conditionKeyword = condition.keyword;
                if (conditionKeyword == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, conditionKeyword);
                }
                sqlStatement.bindLong(6, condition.ruleId);
                sqlStatement.bindLong(7, EnumConverter.ordinal(condition.software));
                sqlStatement.bindLong(8, condition.id);
                return;
            case 2:
                NotificationMessage messageInfo = (NotificationMessage) object;
                // messageId fills both the id column at 1 and the WHERE id at 10.
                sqlStatement.bindLong(1, messageInfo.messageId);
                String messageTitle = messageInfo.title;
                if (messageTitle == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, messageTitle);
                }
                String messageSender = messageInfo.sender;
                if (messageSender == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, messageSender);
                }
                String messageContent = messageInfo.content;
                if (messageContent == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, messageContent);
                }

                sqlStatement.bindLong(5, messageInfo.timestamp);
                messageExtra = messageInfo.extra;
                if (messageExtra == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, messageExtra);
                }

                // Columns 7 to 9 are contentType, type and reference in the SQL, filled from type,
                // source and sendState in that order.
                sqlStatement.bindLong(7, EnumConverter.ordinal(messageInfo.type));
                sqlStatement.bindLong(8, EnumConverter.ordinal(messageInfo.source));
                sqlStatement.bindLong(9, EnumConverter.ordinal(messageInfo.sendState));
                sqlStatement.bindLong(10, messageInfo.messageId);
                return;
            case 3:
                sqlStatement.bindLong(1, ((MatchRule) object).id);
                return;
            case 4:
                // The rules UPDATE lists order first and id ninth, so id is bound at 9 and again
                // at 17 for WHERE.
                MatchRule rule = (MatchRule) object;
                sqlStatement.bindLong(1, rule.order);
                ruleTitle = rule.title;
                if (ruleTitle == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, ruleTitle);
                }
                String ringName = rule.ringName;
                if (ringName == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, ringName);
                }

                sqlStatement.bindLong(4, rule.ringType);
                ruleKeyword = rule.keyword;
                if (ruleKeyword == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, ruleKeyword);
                }
                // Booleans are stored as 1 for true and 0 for false.
                sqlStatement.bindLong(6, rule.enabled ? 1 : 0);
                sqlStatement.bindLong(7, rule.vibrateWhenSilent ? 1 : 0);
                sqlStatement.bindLong(8, rule.ringWhenSilent ? 1 : 0);
                sqlStatement.bindLong(9, rule.id);
                sqlStatement.bindLong(10, rule.cancelNotification ? 1 : 0);
                sqlStatement.bindLong(11, rule.showNotification ? 1 : 0);
                sqlStatement.bindLong(12, rule.noticeOnChatWindow ? 1 : 0);
                sqlStatement.bindLong(13, rule.repeatReminderEnabled ? 1 : 0);
                sqlStatement.bindLong(14, rule.repeatReminderIntervalSeconds);
                sqlStatement.bindLong(15, rule.repeatReminderTimes);

                VibrationPattern vibration = rule.vibration;
                // A rule without a vibration pattern stores -1 in the vibration column; otherwise
                // the pattern's id is stored, not the pattern itself.
                sqlStatement.bindLong(16, vibration == null ? -1 : vibration.id);
                sqlStatement.bindLong(17, rule.id);
                return;
            case 5:
                sqlStatement.bindLong(1, ((VibrationPattern) object).id);
                return;
            case 6:
                VibrationPattern vibePattern = (VibrationPattern) object;
                sqlStatement.bindLong(1, vibePattern.id);
                String vibrationTitle = vibePattern.title;
                if (vibrationTitle == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, vibrationTitle);
                }
                long[] durations = vibePattern.vibeList;
                // vibeList is flattened to text by appending each duration followed by ", ", so
                // {100, 200} becomes "100, 200, " with a trailing separator.
                StringBuilder vibeList = new StringBuilder();
                for (long duration : durations) {
                    vibeList.append(duration);
                    vibeList.append(", ");
                }

                sqlStatement.bindString(3, vibeList.toString());
                sqlStatement.bindLong(4, vibePattern.order);
                sqlStatement.bindLong(5, vibePattern.id);
                return;
            default:
                // The default case writes a WechatMessage to wechat-messages; columns 7 to 9 take
                // msgType, status and source in that order, and msgId is bound again at 10 for
                // WHERE.
                WechatMessage chatMessage = (WechatMessage) object;
                sqlStatement.bindLong(1, chatMessage.msgId);
                chatTitle = chatMessage.title;
                if (chatTitle == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, chatTitle);
                }
                String sender = chatMessage.sender;
                if (sender == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, sender);
                }
                String chatContent = chatMessage.content;
                if (chatContent == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, chatContent);
                }

                sqlStatement.bindLong(5, chatMessage.timestamp);
                String extra = chatMessage.extra;
                if (extra == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, extra);
                }

                sqlStatement.bindLong(7, EnumConverter.ordinal(chatMessage.msgType));
                sqlStatement.bindLong(8, EnumConverter.ordinal(chatMessage.status));
                sqlStatement.bindLong(9, EnumConverter.ordinal(chatMessage.source));
                sqlStatement.bindLong(10, chatMessage.msgId);
                return;

        }
    }

    /**
     * statementType is fixed per instance, so one adapter always serves one statement.
     */
    public EntityUpdateDeleteAdapter(RoomDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
    }

    public EntityUpdateDeleteAdapter(Object owner, RoomDatabase database, int statementType) {
        super(database);
        this.statementType = statementType;
    }
}
