package unnamed;

/**
 * The DAO of kept notifications (ChatMonitorDatabase.notificationDao()); DaoImpl kind 2.
 */
public interface NotificationDao {
    /** Every kept notification, oldest first. */
    Notification2[] getAllFromLimit();

    /** The notifications kept from time (ms) on, oldest first. */
    Notification2[] getAllFromTimeLimit(long time);

    long insert(Notification2 notification);
}
