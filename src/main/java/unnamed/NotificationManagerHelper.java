package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.telmera.ar.app.ArApp;

/**
 * Posts the app's notifications. Each channel ("anti-recall-push" for server news,
 * "anti-recall-important" for rule alerts) is created the first time something is posted on it.
 */
public final class NotificationManagerHelper {
    /** The last id given to a push notification. */
    public static int notificationCounter;

    public int state;

    public static void show(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) ArApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        String channelId = notification.getChannelId();
        if (channelId != null && manager.getNotificationChannel(channelId) == null) {
            boolean important = channelId.endsWith("-important");
            manager.createNotificationChannel(new NotificationChannel(channelId, important ? "重要消息" : "通知",
                    important ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, notification);
    }

    /** Keeps the state a CallbackRunnable of type 0 reports. */
    public void onStateChanged(int state) {
        this.state = state;
    }
}
