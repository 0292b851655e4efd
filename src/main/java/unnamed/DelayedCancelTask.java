package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.ChatMonitorNotificationListenerService;

/**
 * A rule's repeat reminder. While the message's notification is still shown, it alerts again
 * every delay ms, times times in all. After the last reminder, or as soon as the notification is
 * gone (read), it stops; a rule that cancels notifications then cancels it.
 */
public final class DelayedCancelTask implements Runnable {
    public final String taskKey;
    public final String notificationKey;
    public final long ruleId;
    public final ChatMessage message;
    /** Holds (as its target) the MessageNotifier that alerts. */
    public final MultiActionHandler callback;
    public int times;
    public final long delay;

    public DelayedCancelTask(String taskKey, String notificationKey, long ruleId, ChatMessage message, MultiActionHandler callback, int times, long delay) {
        this.taskKey = taskKey;
        this.notificationKey = notificationKey;
        this.ruleId = ruleId;
        this.message = message;
        this.callback = callback;
        this.times = times;
        this.delay = delay;
    }

    @Override
    public void run() {
        NotificationListenerService service = ChatMonitorNotificationListenerService.instance;
        MatchRule rule = null;
        for (MatchRule each : MessageNotifier.rules) {
            if (each.id == ruleId) rule = each;
        }
        if (service == null || rule == null || !isShown(service)) {
            DelayedCancels.pending.remove(taskKey);
            return;
        }
        AudioManager audio = (AudioManager) ArApp.appContext.getSystemService(Context.AUDIO_SERVICE);
        MessageNotifier notifier = (MessageNotifier) callback.target;
        notifier.alertUser(rule, message, audio == null ? AudioManager.RINGER_MODE_NORMAL : audio.getRingerMode(), false);
        if (--times > 0) {
            DelayedCancels.handler.postDelayed(this, delay);
        } else {
            DelayedCancels.pending.remove(taskKey);
            if (rule.cancelNotification) {
                service.cancelNotification(notificationKey);
            }
        }
    }

    private boolean isShown(NotificationListenerService service) {
        StatusBarNotification[] active = service.getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                if (sbn.getKey().equals(notificationKey)) return true;
            }
        }
        return false;
    }
}
