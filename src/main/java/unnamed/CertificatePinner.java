package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Pairs a set with an optional cleaner. Equal only when the sets are equal and the cleaners are
 * equal or both null.
 */
public final class CertificatePinner {

    public static final CertificatePinner EMPTY;

    public final Set pins;
    public final CertificateChainCleaner cleaner;

    public CertificatePinner(Set pins, CertificateChainCleaner cleaner) {
        this.pins = pins;
        this.cleaner = cleaner;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CertificatePinner)) {
            return false;
        }
        CertificatePinner other = (CertificatePinner) obj;
        return other.pins.equals(this.pins) && Objects2.equal(other.cleaner, this.cleaner);
    }

    @Override
    public int hashCode() {
        // E.g. pins hash 0 and no cleaner give (1517 + 0) * 41 = 62197.
        int hash = 1517 + pins.hashCode();
        hash *= 41;
        return hash + (cleaner != null ? cleaner.hashCode() : 0);
    }

    static {
        // The list is always empty here, so EMPTY holds EmptySets.EMPTY with no cleaner.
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
        EMPTY = new CertificatePinner(set, null);
    }
}
