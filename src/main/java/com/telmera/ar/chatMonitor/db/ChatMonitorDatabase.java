package com.telmera.ar.chatMonitor.db;

import android.content.Context;

import unnamed.MessageDao;
import unnamed.NotificationDao;
import unnamed.QqMessageDao;
import unnamed.RoomDatabase;
import unnamed.RuleMigration;

/**
 * The database of what the listener keeps: QQ and WeChat messages, other apps' notifications and
 * the rule match log. One instance per application.
 */
public abstract class ChatMonitorDatabase extends RoomDatabase {
    public static volatile ChatMonitorDatabase instance;

    public static ChatMonitorDatabase getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null || instance.openHelper.context != context) {
            synchronized (ChatMonitorDatabase.class) {
                if (instance == null || instance.openHelper.context != context) {
                    ChatMonitorDatabase database = new ChatMonitorDatabase_Impl();
                    // The schema steps in the order their SQL builds on each other.
                    database.init(context, "chat-monitor.db", 8,
                            new RuleMigration(1, 2, 13), new RuleMigration(2, 3, 14),
                            new RuleMigration(3, 4, 4), new RuleMigration(4, 5, 8),
                            new RuleMigration(5, 6, 6), new RuleMigration(6, 7, 5),
                            new RuleMigration(7, 8, 7));
                    instance = database;
                }
            }
        }
        return instance;
    }

    public abstract QqMessageDao qqDao();

    public abstract MessageDao weChatDao();

    public abstract NotificationDao notificationDao();
}
