package unnamed;

/**
 * statementType picks both the SQL and the binder. 0 and 1 are conditions, 2 is qq-messages, 3 and
 * 4 are rules, 5 and 6 are vibrations, and any other value is wechat-messages. bind must run with
 * the same type as createQuery.
 */
final public class EntityUpdateDeleteAdapter extends SqlStatementBase {
    final public int statementType;

    @Override
    public String createQuery() {
        switch (statementType) {
            case 0:
                return "DELETE FROM `conditions` WHERE `id` = ?";
            case 1:
                // UPDATE OR ABORT stops the statement on a constraint violation and undoes its
                // changes. The id is set and matched, so the row keeps its id.
                return "UPDATE OR ABORT `conditions` SET `id` = ?,`order` = ?,`scope` = ?,`function` = ?,`keyword` = ?,`rule_id` = ?,`software` = ? WHERE `id` = ?";
            case 2:
                return "UPDATE OR ABORT `qq-messages` SET `id` = ?,`title` = ?,`name` = ?,`content` = ?,`time` = ?,`src` = ?,`contentType` = ?,`type` = ?,`reference` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `rules` WHERE `id` = ?";
            case 4:
                // In rules, id is the 9th SET column, and the bind indexes follow this order.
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
        String str;
        String str2;
        String str3;
        String str5;
        String str6;
        switch (statementType) {
            case 0:
                sqlStatement.bindLong(1, ((FilterRule) object).id);
                return;
            case 1:
                FilterRule entity2 = (FilterRule) object;
                sqlStatement.bindLong(1, entity2.id);
                sqlStatement.bindLong(2, entity2.order);
                // Enum values are stored as integers through EnumConverter.
                sqlStatement.bindLong(3, EnumConverter.toValue(entity2.scope));
                sqlStatement.bindLong(4, EnumConverter.toValue(entity2.function));
                str3 = entity2.keyword;
                // A null string is bound as SQL NULL, so bindString never receives null.
                if (str3 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str3);
                }
                sqlStatement.bindLong(6, entity2.ruleId);
                sqlStatement.bindLong(7, EnumConverter.toValue(entity2.software));
                // The last parameter is the WHERE id and must equal the id bound first.
                sqlStatement.bindLong(8, entity2.id);
                return;
            case 2:
                NotificationMessage messageInfo = (NotificationMessage) object;
                sqlStatement.bindLong(1, messageInfo.messageId);
                String str21 = messageInfo.title;
                if (str21 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str21);
                }
                String str22 = messageInfo.sender;
                if (str22 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str22);
                }
                String str23 = messageInfo.content;
                if (str23 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str23);
                }

                sqlStatement.bindLong(5, messageInfo.timestamp);
                str5 = messageInfo.extra;
                if (str5 == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, str5);
                }

                sqlStatement.bindLong(7, EnumConverter.toValue(messageInfo.type));
                sqlStatement.bindLong(8, EnumConverter.toValue(messageInfo.source));
                sqlStatement.bindLong(9, EnumConverter.toValue(messageInfo.sendState));
                // Parameter 10 is the WHERE id.
                sqlStatement.bindLong(10, messageInfo.messageId);
                return;
            case 3:
                sqlStatement.bindLong(1, ((MatchRule) object).id);
                return;
            case 4:
                MatchRule entity = (MatchRule) object;
                sqlStatement.bindLong(1, entity.order);
                str = entity.title;
                if (str == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str);
                }
                String str7 = entity.ringName;
                if (str7 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str7);
                }

                sqlStatement.bindLong(4, (long) entity.ringType);
                str2 = entity.keyword;
                if (str2 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str2);
                }
                // Booleans are stored as 1 or 0.
                sqlStatement.bindLong(6, entity.enabled ? 1 : 0);
                sqlStatement.bindLong(7, entity.vibrateWhenSilent ? 1 : 0);
                sqlStatement.bindLong(8, entity.ringWhenSilent ? 1 : 0);
                sqlStatement.bindLong(9, entity.id);
                sqlStatement.bindLong(10, entity.cancelNotification ? 1 : 0);
                sqlStatement.bindLong(11, entity.showNotification ? 1 : 0);
                sqlStatement.bindLong(12, entity.noticeOnChatWindow ? 1 : 0);
                sqlStatement.bindLong(13, entity.repeatReminderEnabled ? 1 : 0);
                sqlStatement.bindLong(14, entity.repeatReminderIntervalSeconds);
                sqlStatement.bindLong(15, entity.repeatReminderTimes);

                VibrationPattern vibePattern10 = entity.vibration;
                // Only the pattern's id is stored, with -1 meaning no vibration.
                sqlStatement.bindLong(16, vibePattern10 == null ? -1 : vibePattern10.id);
                sqlStatement.bindLong(17, entity.id);
                return;
            case 5:
                sqlStatement.bindLong(1, ((VibrationPattern) object).id);
                return;
            case 6:
                VibrationPattern vibePattern = (VibrationPattern) object;
                sqlStatement.bindLong(1, vibePattern.id);
                String str17 = vibePattern.title;
                if (str17 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str17);
                }
                long[] data = vibePattern.vibeList;
                StringBuilder vibeList = new StringBuilder();
                // Every value is followed by ", ", trailing one included, so {100, 200} gives
                // "100, 200, " and an empty array gives "".
                for (long d : data) {
                    vibeList.append(d);
                    vibeList.append(", ");
                }

                sqlStatement.bindString(3, vibeList.toString());
                sqlStatement.bindLong(4, vibePattern.order);
                sqlStatement.bindLong(5, vibePattern.id);
                return;
            default:
                WechatMessage chatMessage1 = (WechatMessage) object;
                sqlStatement.bindLong(1, chatMessage1.msgId);
                str6 = chatMessage1.title;
                if (str6 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str6);
                }
                String sender = chatMessage1.sender;
                if (sender == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, sender);
                }
                String str8 = chatMessage1.content;
                if (str8 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str8);
                }

                sqlStatement.bindLong(5, chatMessage1.timestamp);
                String extra = chatMessage1.extra;
                if (extra == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, extra);
                }

                sqlStatement.bindLong(7, EnumConverter.toValue(chatMessage1.msgType));
                sqlStatement.bindLong(8, EnumConverter.toValue(chatMessage1.status));
                sqlStatement.bindLong(9, EnumConverter.toValue(chatMessage1.source));
                sqlStatement.bindLong(10, chatMessage1.msgId);
                return;

        }
    }

    public EntityUpdateDeleteAdapter(RoomDatabase database, int i) {
        super(database);
        this.statementType = i;
    }

    public EntityUpdateDeleteAdapter(Object obj, RoomDatabase database, int i) {
        super(database);
        this.statementType = i;
    }
}
