package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Pairs a set with an optional filter. Equal only when the sets are equal and the filters are
 * equal or both null.
 */
public final class SetWithKey {

    public static final SetWithKey EMPTY;

    public final Set items;
    public final SetKey filter;

    public SetWithKey(Set items, SetKey filter) {
        this.items = items;
        this.filter = filter;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SetWithKey)) {
            return false;
        }
        SetWithKey other = (SetWithKey) obj;
        return other.items.equals(this.items) && Objects2.equal(other.filter, this.filter);
    }

    @Override
    public int hashCode() {
        // E.g. items hash 0 and no filter give (1517 + 0) * 41 = 62197.
        int hash = 1517 + items.hashCode();
        hash *= 41;
        return hash + (filter != null ? filter.hashCode() : 0);
    }

    static {
        // The list is always empty here, so EMPTY holds EmptySets.EMPTY with no filter.
        ArrayList list = new ArrayList<>();
        int size = list.size();
        Set set;
        if (size != 0) {
            if (size != 1) {
                set = new LinkedHashSet<>(CollectionSizes.mapCapacity(list.size()));
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    set.add(list.get(i));
                }
            } else {
                set = Collections.singleton(list.get(0));
            }
        } else {
            set = EmptySets.EMPTY;
        }
        EMPTY = new SetWithKey(set, null);
    }
}
