package com.telmera.ar.app;

import unnamed.ConditionDao;
import unnamed.RoomDatabase;
import unnamed.RuleDao;
import unnamed.RuleMigration;
import unnamed.VibrationDao;

/**
 * The database of the user's rules, their conditions and the vibration patterns. One instance per
 * application, opened with its context.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null || instance.openHelper.context != ArApp.appContext) {
            synchronized (AppDatabase.class) {
                if (instance == null || instance.openHelper.context != ArApp.appContext) {
                    AppDatabase database = new AppDatabase_Impl();
                    // The schema steps in the order their SQL builds on each other.
                    database.init(ArApp.appContext, "app.db", 9,
                            new RuleMigration(1, 2, 3), new RuleMigration(2, 3, 2),
                            new RuleMigration(3, 4, 1), new RuleMigration(4, 5, 0),
                            new RuleMigration(5, 6, 12), new RuleMigration(6, 7, 9),
                            new RuleMigration(7, 8, 10), new RuleMigration(8, 9, 11));
                    instance = database;
                }
            }
        }
        return instance;
    }

    public abstract RuleDao rulesDao();

    public abstract ConditionDao conditionsDao();

    public abstract VibrationDao vibrationDao();
}
