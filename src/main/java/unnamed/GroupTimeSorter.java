package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Consumer;

/** Puts a group's notifications in time order, oldest first, so its last one is the newest. */
public final class GroupTimeSorter implements Consumer<ArrayList<NotificationRecord>> {
    @Override
    public void accept(ArrayList<NotificationRecord> group) {
        group.sort(Comparator.comparingLong(notification -> notification.time));
    }
}
