/*
 * Supplies the concrete tables and data-access objects behind AppDatabase. createAllTables issues
 * three CREATE TABLE IF NOT EXISTS statements, for rules, conditions and vibrations, and
 * tableNames returns those same three names. Each DAO getter builds its object on the first call,
 * passing this database, and returns that same object on later calls. The getters are synchronized
 * on the instance, so two threads cannot each build a separate DAO.
 */
package com.telmera.ar.app;

import android.database.sqlite.SQLiteDatabase;

import unnamed.ConditionDao;
import unnamed.ConditionDaoImpl;
import unnamed.DaoImpl;
import unnamed.RuleDao;
import unnamed.VibrationDao;

/**
 * The generated side of AppDatabase: its tables at version 9 and its DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * rulesDao and vibrationDao share the DaoImpl type and differ only in the int given to the
     * constructor: 0 for rules and 1 for vibrations.
     */
    public volatile DaoImpl rulesDao;
    public volatile ConditionDaoImpl conditionsDao;
    public volatile DaoImpl vibrationDao;

    @Override
    public String[] tableNames() {
        return new String[]{"rules", "conditions", "vibrations"};
    }

    @Override
    public void createAllTables(SQLiteDatabase db) {
        // The last five columns carry DEFAULT values. A row inserted without them gets
        // repeatReminderEnabled 0, repeatReminderIntervalSeconds 180, repeatReminderTimes 3,
        // showNotification 0 and ringType 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT, `ringName` TEXT, `keyword` TEXT, `enabled` INTEGER NOT NULL, `vibrateWhenSilent` INTEGER NOT NULL, `ringWhenSilent` INTEGER NOT NULL, `noticeOnChatWindow` INTEGER NOT NULL, `cancelNotification` INTEGER NOT NULL, `vibration` INTEGER, repeatReminderEnabled INTEGER NOT NULL DEFAULT 0, repeatReminderIntervalSeconds INTEGER NOT NULL DEFAULT 180, repeatReminderTimes INTEGER NOT NULL DEFAULT 3, showNotification INTEGER NOT NULL DEFAULT 0, ringType INTEGER NOT NULL DEFAULT 3)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `conditions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `scope` INTEGER NOT NULL, `function` INTEGER NOT NULL, `keyword` TEXT, `rule_id` INTEGER NOT NULL, `software` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vibrations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `vibeList` TEXT)");
    }

    @Override
    public synchronized RuleDao rulesDao() {
        if (rulesDao == null) {
            rulesDao = new DaoImpl(this, 0);
        }
        return rulesDao;
    }

    @Override
    public synchronized ConditionDao conditionsDao() {
        if (conditionsDao == null) {
            conditionsDao = new ConditionDaoImpl(this);
        }
        return conditionsDao;
    }

    @Override
    public synchronized VibrationDao vibrationDao() {
        if (vibrationDao == null) {
            vibrationDao = new DaoImpl(this, 1);
        }
        return vibrationDao;
    }
}
