/*
 * Captures a posted notification as a plain record. fromStatusBarNotification reads the title and
 * text from the extras, then the package, its label, the channel, the group and the post time, and
 * leaves id at 0. equals and hashCode use only time, package, title and text. A record read back
 * with its id therefore equals one freshly captured, and hash-based sets drop the repeat.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.telmera.ar.app.ArApp;

import java.util.Objects;

/**
 * A kept notification of any app, a row of `notification-messages`. Two records are equal when
 * they show the same title and text of the same app at the same time, stored or not.
 */
public final class NotificationRecord {
    public long id;
    public String title = "";
    public String text = "";
    public String packageName = "";
    public String appName = "";
    public String channelId;
    public String group;
    public long time;
    /**
     * Transient, so serializers that honor the keyword skip it; nothing here fills it.
     */
    public transient Drawable icon;

    public static NotificationRecord fromStatusBarNotification(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        NotificationRecord record = new NotificationRecord();
        // getCharSequence with a default gives "" when the key is absent or maps to null, so title
        // and text never hold null.
        record.title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        record.text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        record.packageName = sbn.getPackageName();
        PackageManager pm = ArApp.appContext.getPackageManager();
        try {
            // When the package cannot be found, the package name itself becomes the label.
            record.appName = pm.getApplicationLabel(pm.getApplicationInfo(record.packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            record.appName = record.packageName;
        }
        record.channelId = notification.getChannelId();
        record.group = notification.getGroup();
        record.time = sbn.getPostTime();
        return record;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NotificationRecord)) {
            return false;
        }
        NotificationRecord other = (NotificationRecord) obj;
        return time == other.time && Objects.equals(packageName, other.packageName)
                && Objects.equals(title, other.title) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, text, time);
    }
}
