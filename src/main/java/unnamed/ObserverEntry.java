/*
 * Holds an observer with parallel arrays of table ids and names. notifyByTableInvalidStatus maps
 * invalidated ids to names and calls the observer once, only when one of its tables is among them.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Room's ObserverWrapper: an observer with the ids and names of its tables.
 */
public final class ObserverEntry {
    public final TableObserver observer;
    public final int[] tableIds;
    public final String[] tableNames;

    public ObserverEntry(TableObserver observer, int[] tableIds, String[] tableNames) {
        this.observer = observer;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
    }

    public void notifyByTableInvalidStatus(Set invalidatedIds) {
        HashSet changed = new HashSet();
        // Ids are autoboxed to Integer for contains. Example: ids {3, 5}, names {"a", "b"} and
        // invalidated {5} give onChange({"b"}).
        for (int i = 0; i < tableIds.length; i++) {
            if (invalidatedIds.contains(tableIds[i])) {
                changed.add(tableNames[i]);
            }
        }
        if (!changed.isEmpty()) {
            observer.onChange(changed);
        }
    }
}
