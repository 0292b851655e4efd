package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Puts each notification into its app's group. */
public final class RecordCollector implements Consumer<NotificationRecord> {
    public final GroupMap groups;

    public RecordCollector(GroupMap groups) {
        this.groups = groups;
    }

    @Override
    public void accept(NotificationRecord notification) {
        groups.computeIfAbsent(notification.packageName, key -> new ArrayList<>()).add(notification);
    }
}
