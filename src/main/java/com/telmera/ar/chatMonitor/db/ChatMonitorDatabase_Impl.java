/*
 * Supplies the concrete tables and data-access objects behind ChatMonitorDatabase. createAllTables
 * creates QQ and WeChat message tables with identical columns, each indexed on title. It also
 * creates a notifications table indexed by packageName and a rule match log table. tableNames
 * returns these four names. Each DAO getter builds its object once under the instance lock and
 * returns that same object on later calls.
 */
package com.telmera.ar.chatMonitor.db;

import android.database.sqlite.SQLiteDatabase;

import unnamed.DaoImpl;
import unnamed.MessageDao;
import unnamed.MessageDaoImpl;
import unnamed.NotificationDao;
import unnamed.QqMessageDao;

/**
 * The generated side of ChatMonitorDatabase: its tables at version 8 and its DAOs.
 */
public final class ChatMonitorDatabase_Impl extends ChatMonitorDatabase {
    /**
     * qqDao and weChatDao are both MessageDaoImpl and differ only in the int passed to the
     * constructor, 2 and 3. notificationDao is a DaoImpl built with 2.
     */
    public volatile MessageDaoImpl qqDao;
    public volatile MessageDaoImpl weChatDao;
    public volatile DaoImpl notificationDao;

    @Override
    public String[] tableNames() {
        // Names containing a hyphen must be quoted in SQL, which is why the statements below wrap
        // every identifier in backticks.
        return new String[]{"qq-messages", "wechat-messages", "notification-messages", "rule_match_logs"};
    }

    @Override
    public void createAllTables(SQLiteDatabase db) {
        // The two message tables share one column layout, and the same class, MessageDaoImpl, is
        // used to build both DAOs below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qq-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `src` TEXT NOT NULL, `contentType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reference` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wechat-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `src` TEXT NOT NULL, `contentType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reference` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX `index_qq-messages_title` ON `qq-messages` (`title`)");
        db.execSQL("CREATE INDEX `index_wechat-messages_title` ON `wechat-messages` (`title`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification-messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `channelId` TEXT, `group` TEXT, `time` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification-messages_packageName` ON `notification-messages` (`packageName`)");
        // matchDetails and actionDetails default to an empty string. A row inserted without them
        // therefore still satisfies NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rule_match_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `title` TEXT, `name` TEXT, `content` TEXT, `ruleTitle` TEXT, `messageType` INTEGER NOT NULL, matchDetails TEXT NOT NULL DEFAULT '', actionDetails TEXT NOT NULL DEFAULT '')");
    }

    @Override
    public synchronized QqMessageDao qqDao() {
        if (qqDao == null) {
            qqDao = new MessageDaoImpl(this, 2);
        }
        return qqDao;
    }

    @Override
    public synchronized MessageDao weChatDao() {
        if (weChatDao == null) {
            weChatDao = new MessageDaoImpl(this, 3);
        }
        return weChatDao;
    }

    @Override
    public synchronized NotificationDao notificationDao() {
        if (notificationDao == null) {
            notificationDao = new DaoImpl(this, 2);
        }
        return notificationDao;
    }
}
