package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

/** Tells which of the permissions the app needs are granted. */
public final class PermissionDetector {
    /** The checks, by step: the notification access, then posting notifications. */
    public static final String[] NAMES = {"通知使用权", "通知权限"};
    public static final String[] HINTS = {
            "请在设置中打开 [Anti-recall] 的通知使用权, 否则无法记录通知",
            "请允许 [Anti-recall] 发送通知, 否则无法提醒您"};

    public final Context context;

    public PermissionDetector(Context context) {
        this.context = context;
    }

    /** Whether the system lets the app's notification listener read notifications. */
    public boolean hasNotificationAccess() {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }

    public boolean canPostNotifications() {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    public boolean isGranted(int step) {
        return step == 0 ? hasNotificationAccess() : canPostNotifications();
    }

    public boolean allGranted() {
        return hasNotificationAccess() && canPostNotifications();
    }
}
