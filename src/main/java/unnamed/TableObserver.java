package unnamed;

import java.util.Set;

/**
 * Room's InvalidationTracker.Observer: told the names of its tables that changed.
 */
public abstract class TableObserver {
    public final String[] tables;

    public TableObserver(String[] tables) {
        this.tables = tables;
    }

    public abstract void onChange(Set changedTables);
}
