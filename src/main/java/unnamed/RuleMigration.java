/*
 * Applies one step of database schema change, chosen by migrationId, to the SQLite database that
 * MigrationDb wraps; the start and end versions go to the Migration base class. Each step runs its
 * SQL statements in order and returns. The steps touch the rules, vibrations, rule match log, chat
 * message and notification tables. Ids 0 to 13 each have their own step, and any other id creates
 * the notification-messages table and its packageName index.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class RuleMigration extends Migration {
    /**
     * Picks which step migrate runs; it is not derived from startVersion or endVersion.
     */
    public final int migrationId;

    public RuleMigration(int startVersion, int endVersion, int migrationId) {
        super(startVersion, endVersion);
        this.migrationId = migrationId;
    }

    @Override
    public final void migrate(MigrationDb db) {
        switch (this.migrationId) {
            case 0:
                // IF NOT EXISTS makes this a no-op when a rules table is already present, even one
                // with different columns.
                db.database.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `ringName` TEXT, `keyword` TEXT, `enabled` INTEGER NOT NULL, `vibrateWhenSilent` INTEGER NOT NULL, `ringWhenSilent` INTEGER NOT NULL, `cancelNotification` INTEGER NOT NULL, `vibration` INTEGER)");
                return;
            case 1:
                // A plain DROP TABLE needs the table to exist; if it is missing, execSQL throws
                // and the step fails.
                db.database.execSQL("DROP TABLE `rules`");
                return;
            case 2: {
                SQLiteDatabase database = db.database;
                // Dropping and recreating the table discards every stored rule, and the new schema
                // has no cancelNotification column.
                database.execSQL("DROP TABLE `rules`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `ringName` TEXT, `keyword` TEXT, `enabled` INTEGER NOT NULL, `vibrateWhenSilent` INTEGER NOT NULL, `ringWhenSilent` INTEGER NOT NULL, `vibration` INTEGER)");
                return;
            }
            case 3: {
                SQLiteDatabase database = db.database;
                // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column, so
                // existing rows get 0.
                database.execSQL("ALTER TABLE `rules` ADD COLUMN `vibrateWhenSilent` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `rules` ADD COLUMN `ringWhenSilent` INTEGER NOT NULL DEFAULT 0");
                // The vibrations table is rebuilt empty, so its rows are lost, and it must already
                // exist because there is no IF EXISTS.
                database.execSQL("DROP TABLE `vibrations`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `vibrations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `vibeList` TEXT)");
                return;
            }
            case 4:
                db.database.execSQL("DROP TABLE IF EXISTS `rule_match_logs`");
                return;
            case 5: {
                SQLiteDatabase database = db.database;
                // SQLite's ALTER TABLE cannot change a column's definition, so the table is
                // rebuilt: create a new table, copy the listed columns, drop the old one, then
                // rename. Any old column not in this list is lost, and the copy fails unless every
                // listed column exists in rule_match_logs.
                database.execSQL("CREATE TABLE IF NOT EXISTS `rule_match_logs_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `title` TEXT, `name` TEXT, `content` TEXT, `ruleTitle` TEXT, `messageType` INTEGER NOT NULL)");
                database.execSQL("INSERT INTO `rule_match_logs_new` (`id`, `messageId`, `time`, `title`, `name`, `content`, `ruleTitle`, `messageType`) SELECT `id`, `messageId`, `time`, `title`, `name`, `content`, `ruleTitle`, `messageType` FROM `rule_match_logs`");
                // The old table must be dropped before the rename, since the new name has to be
                // free.
                database.execSQL("DROP TABLE `rule_match_logs`");
                database.execSQL("ALTER TABLE `rule_match_logs_new` RENAME TO `rule_match_logs`");
                return;
            }
            case 6:
                // Existing rows get messageId 0 from the default.
                db.database.execSQL("ALTER TABLE `rule_match_logs` ADD COLUMN messageId INTEGER NOT NULL DEFAULT 0");
                return;
            case 7: {
                SQLiteDatabase database = db.database;
                // The empty-string default fills existing rows, because a NOT NULL column added by
                // ALTER TABLE needs a non-null default.
                database.execSQL("ALTER TABLE `rule_match_logs` ADD COLUMN matchDetails TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `rule_match_logs` ADD COLUMN actionDetails TEXT NOT NULL DEFAULT ''");
                return;
            }
            case 8:
                // The table is created without messageId, and IF NOT EXISTS leaves an existing
                // table untouched.
                db.database.execSQL("CREATE TABLE IF NOT EXISTS `rule_match_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT, `name` TEXT, `content` TEXT, `ruleTitle` TEXT, `messageType` INTEGER NOT NULL)");
                return;
            case 9: {
                SQLiteDatabase database = db.database;
                database.execSQL("ALTER TABLE `rules` ADD COLUMN repeatReminderEnabled INTEGER NOT NULL DEFAULT 0");
                // Existing rules get an interval of 180 seconds and 3 times, with the feature off
                // through the 0 default above.
                database.execSQL("ALTER TABLE `rules` ADD COLUMN repeatReminderIntervalSeconds INTEGER NOT NULL DEFAULT 180");
                database.execSQL("ALTER TABLE `rules` ADD COLUMN repeatReminderTimes INTEGER NOT NULL DEFAULT 3");
                return;
            }
            case 10:
                db.database.execSQL("ALTER TABLE `rules` ADD COLUMN showNotification INTEGER NOT NULL DEFAULT 0");
                return;
            case 11:
                db.database.execSQL("ALTER TABLE `rules` ADD COLUMN ringType INTEGER NOT NULL DEFAULT 3");
                return;
            case 12: {
                SQLiteDatabase database = db.database;
                database.execSQL("DROP TABLE `rules`");
                // Like step 2, this discards every stored rule; this schema adds
                // noticeOnChatWindow.
                database.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `ringName` TEXT, `keyword` TEXT, `enabled` INTEGER NOT NULL, `vibrateWhenSilent` INTEGER NOT NULL, `ringWhenSilent` INTEGER NOT NULL, `noticeOnChatWindow` INTEGER NOT NULL, `cancelNotification` INTEGER NOT NULL, `vibration` INTEGER)");
                return;
            }
            case 13: {
                SQLiteDatabase database = db.database;
                // Moving the old tables aside frees their names, so new tables with the changed
                // columns can be created under them.
                database.execSQL("ALTER TABLE `qq-messages` RENAME TO `qq`");
                database.execSQL("ALTER TABLE `wechat-messages` RENAME TO `wechat`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `qq-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `src` TEXT NOT NULL, `contentType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reference` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `wechat-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `src` TEXT NOT NULL, `contentType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reference` INTEGER NOT NULL)");
                // Renaming a table keeps its indexes and their names, so the old title indexes
                // must be dropped before indexes with those names can be made on the new tables.
                database.execSQL("DROP INDEX `index_qq-messages_title`");
                database.execSQL("DROP INDEX `index_wechat-messages_title`");
                database.execSQL("CREATE INDEX `index_qq-messages_title` ON `qq-messages` (`title`)");
                database.execSQL("CREATE INDEX `index_wechat-messages_title` ON `wechat-messages` (`title`)");
                // Copies by position, so isGroupMessage goes into type and ids are kept. The
                // wechat copy below puts the constant 1 in reference instead of a column value.
                database.execSQL("INSERT INTO `qq-messages` SELECT id, title, name, content, time, src, contentType, isGroupMessage, reference FROM qq;");
                database.execSQL("INSERT INTO `wechat-messages` SELECT id, title, name, content, time, src, contentType, isGroupMessage, 1 FROM wechat;");
                // The old tables are dropped only after both copies, so their data still exists if
                // a copy statement throws.
                database.execSQL("DROP TABLE `qq`");
                database.execSQL("DROP TABLE `wechat`");
                return;
            }
            default: {
                SQLiteDatabase database = db.database;
                // Any migrationId outside 0..13 lands here, and both statements use IF NOT EXISTS,
                // so running them again changes nothing.
                database.execSQL("CREATE TABLE IF NOT EXISTS `notification-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `channelId` TEXT, `group` TEXT, `time` INTEGER NOT NULL)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_notification-messages_packageName` ON `notification-messages` (`packageName`)");
                return;
            }
        }
    }
}
