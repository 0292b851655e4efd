/*
 * Static wrappers that read the app-wide notification switch and importance level from a given
 * NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationManagerUtil {

    public static boolean isNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
        return notificationManager.getImportance();
    }

}
