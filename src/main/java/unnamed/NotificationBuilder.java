package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * NotificationCompat.Builder as the app uses it: callers set title, text and contentIntent, and
 * may set defaults, flags and the small icon straight on {@code notification}; build() carries
 * all of them into the posted notification.
 */
public final class NotificationBuilder {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public NotificationStyle style;
    public boolean autoCancel;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Long texts are cut to 5120 characters, as the framework keeps no more. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setStyle(NotificationStyle style) {
        this.style = style;
        return this;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon);
        if (style != null) {
            Notification.InboxStyle inbox = new Notification.InboxStyle();
            for (CharSequence line : style.lines) {
                inbox.addLine(line);
            }
            if (style.bigContentTitle != null) {
                inbox.setBigContentTitle(style.bigContentTitle);
            }
            builder.setStyle(inbox);
        }
        Notification built = builder.build();
        built.defaults |= notification.defaults;
        built.flags |= notification.flags;
        return built;
    }
}
