package unnamed;

import java.util.ArrayList;

/** NotificationCompat.InboxStyle: up to five lines under a big content title. */
public final class NotificationStyle {
    public final int kind;
    public final ArrayList<CharSequence> lines = new ArrayList<>();
    public CharSequence bigContentTitle;

    public NotificationStyle(int kind) {
        this.kind = kind;
    }
}
