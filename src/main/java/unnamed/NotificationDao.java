package unnamed;

/**
 * The DAO of kept notifications (ChatMonitorDatabase.notificationDao()); DaoImpl kind 2.
 */
public interface NotificationDao {
    /** Every kept notification, oldest first. */
    NotificationRecord[] getAllFromLimit();

    /** The notifications kept from time (ms) on, oldest first. */
    NotificationRecord[] getAllFromTimeLimit(long time);

    long insert(NotificationRecord notification);
}
