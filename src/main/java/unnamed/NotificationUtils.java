/*
 * Sets whether a Notification.Builder shows its timestamp, returning the builder for chaining.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationUtils {

    public static Notification.Builder applyShowWhen(Notification.Builder builder, boolean show) {
        return builder.setShowWhen(show);
    }
}
