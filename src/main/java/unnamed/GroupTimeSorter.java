package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Consumer;

/** Puts a group's notifications in time order, oldest first, so its last one is the newest. */
public final class GroupTimeSorter implements Consumer<ArrayList<Notification2>> {
    @Override
    public void accept(ArrayList<Notification2> group) {
        group.sort(Comparator.comparingLong(notification -> notification.time));
    }
}
