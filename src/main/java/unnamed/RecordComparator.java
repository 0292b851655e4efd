package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Newest first. Kinds 1 and 3 compare files by modification time; kind 2 compares groups of
 * notifications (each in time order) by their newest notification.
 */
public final class RecordComparator implements Comparator<Object> {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 2:
                return Long.compare(newest((ArrayList<NotificationRecord>) second), newest((ArrayList<NotificationRecord>) first));
            default:
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
        }
    }

    private static long newest(ArrayList<NotificationRecord> group) {
        return group.isEmpty() ? 0 : group.get(group.size() - 1).time;
    }
}
